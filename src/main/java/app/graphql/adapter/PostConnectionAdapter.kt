/*
 * Converts the paged connection returned by GetMessagesQuery: a nullable list of edges, each
 * passed to PageEdgeAdapter, and a nullable totalCount. Neither field is required, so an empty
 * object gives a connection with both null. toJson writes both names every time, using null when a
 * value is absent.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetMessagesQuery

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PostConnectionAdapter : Adapter<GetMessagesQuery.GetMessagesConnection> {
    val RESPONSE_NAMES = listOf<String>("edges", "totalCount")
    /**
     * An empty edges array becomes an empty list, which is kept apart from a null edges value.
     */
    @Suppress("NAME_SHADOWING")
    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetMessagesQuery.GetMessagesConnection {
        var edges: List<GetMessagesQuery.MessageEdge?>? = null
        var totalCount: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // edges is List<GetMessagesQuery.MessageEdge?>?, so the list itself and each entry may be null. Each
                // entry goes through PageEdgeAdapter.
                0 -> edges = NullableAdapter(ListAdapter(NullableAdapter(ObjectAdapter(PageEdgeAdapter, false)))).fromJson(reader, adapterContext)
                // totalCount is read separately from edges and is never checked against the list
                // size. For example, 3 edges with totalCount 10 are kept as they are.
                1 -> totalCount = NullableIntAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break
            }
        }
        return GetMessagesQuery.GetMessagesConnection(
            edges = edges,
            totalCount = totalCount
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetMessagesQuery.GetMessagesConnection,
    ) {
        writer.name("edges")
        // This is the same nested adapter chain the reader uses, so a null list and null entries
        // are written as JSON null.
        NullableAdapter(ListAdapter(NullableAdapter(ObjectAdapter(PageEdgeAdapter, false)))).toJson(writer, adapterContext, value.edges)
        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.totalCount)
    }
}
