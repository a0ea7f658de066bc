package app.blueprint

import com.privovio.backend2.blueprint.service.api.blueprintlist.Blueprint
import com.google.gson.reflect.TypeToken

/**
 * Blueprint 列表的型別
 *
 */
class BlueprintListType : TypeToken<List<Blueprint>>()
