package com.privovio.backend2.blueprint.service.api.blueprintlist

/**
 * One entry of the blueprint list: only BlueprintListType names it, and no field of it is read.
 */
class Blueprint
