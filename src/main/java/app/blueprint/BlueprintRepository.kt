package app.blueprint

import com.google.gson.Gson
import network.HttpClient

/**
 * Blueprint 列表 repository
 *
 * @property service Blueprint API
 */
class BlueprintRepository(
    httpClient: HttpClient?,
    val service: BlueprintService?,
    gson: Gson?
) : BlueprintSource
