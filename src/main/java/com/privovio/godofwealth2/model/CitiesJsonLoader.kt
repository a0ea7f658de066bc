/*
 * Callable that reads the bundled asset tw_cities.json as text; use closes the reader even if
 * reading fails.
 */
package com.privovio.godofwealth2.model

import java.util.concurrent.Callable

class CitiesJsonLoader(private val assetSource: AssetDataSource): Callable<String> {
    override fun call(): String {
        return assetSource.mAssetManager.open("tw_cities.json").bufferedReader().use {
            it.readText()
    }
}
}
