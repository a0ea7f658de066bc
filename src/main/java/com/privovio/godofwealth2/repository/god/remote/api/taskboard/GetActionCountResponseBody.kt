/*
 * Maps a paged reply: data holds entries where only appId is non-null, each with optional
 * MetaData, and pagination gives the page index, page size and total count.
 */
package com.privovio.godofwealth2.repository.god.remote.api.taskboard

data class GetActionCountResponseBody(
    val `data`: List<Data>,
    val pagination: Pagination
) {
    data class Data(
        val appId: Int,
        val identifier: String?,
        val metaData: MetaData?,
        val tag: String?,
        val timeStamp: Int?
    )

    data class Pagination(
        val pageIndex: Int?,
        val pageSize: Int?,
        val totalCount: Int?
    )
}
