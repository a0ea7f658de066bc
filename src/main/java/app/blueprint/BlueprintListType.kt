package app.blueprint

import com.privovio.backend2.blueprint.service.api.blueprintlist.Blueprint
import reflect.TypeReference

/**
 * Blueprint 列表的型別
 *
 */
class BlueprintListType : TypeReference<List<Blueprint>>()
