package com.privovio.godofwealth2.model

import android.content.res.AssetManager
import app.model2.Area
import app.model2.City
import com.privovio.godofwealth2.ListenerAdapter
import com.google.gson.i_2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AssetDataSource(
    private val mGson: i_2,
    val mAssetManager: AssetManager
) {
    fun load(): Single<List<City>> {
        // Reading runs on the io scheduler, off the caller's thread.
        return Single
            .fromCallable(CitiesJsonLoader(this))
            .subscribeOn(Schedulers.io()
            )
            .map(
            MapperAdapter(0) {
                // The cast is unchecked, so the JSON must map names to lists of strings.
                mGson.b(Map::class.java, it) as Map<String, List<String>>
            }
        )
            .map(
            ListenerAdapter(1) {
                it.entries
            }
        )
            .flattenAsObservable(
            CallbackAdapter(0) { entries: Set<Map.Entry<String, List<String>>> ->
                entries
            }
        )
            .map(
            FilterAdapter(0) {
                // For example, "A": ["x","y"] becomes City("A", [Area("x"), Area("y")]). An empty
                // map gives an empty list.
                City(
                    name = it.key,
                    areas = it.value.map { Area(it) }
                )
            }
        )
            .toList()
    }
}
