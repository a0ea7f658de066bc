/*
 * Builds a Single that runs CitiesJsonLoader on the io scheduler, parses its result with Gson as a
 * map from names to string lists, turns each entry into a City whose areas wrap those strings, and
 * emits all cities as one list.
 */
package com.privovio.godofwealth2.model

import android.content.res.AssetManager
import app.model2.Area
import app.model2.City
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AssetDataSource(
    private val mGson: Gson,
    val mAssetManager: AssetManager
) {
    fun load(): Single<List<City>> {
        return Single
            .fromCallable(CitiesJsonLoader(this))
            .subscribeOn(Schedulers.io()
            )
            .map {
                mGson.fromJson(it, Map::class.java) as Map<String, List<String>>
            }
            .map {
                // An empty JSON object gives an empty list, and a loader or parse failure reaches
                // the subscriber as the Single's error.
                it.entries
            }
            .flattenAsObservable(
            CallbackAdapter(0) { entries: Set<Map.Entry<String, List<String>>> ->
                entries
            }
        )
            .map(
            FilterAdapter(0) {
                City(
                    name = it.key,
                    area = it.value.map { Area(it) }
                )
            }
        )
            .toList()
    }
}
