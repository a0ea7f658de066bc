/*
 * Converts GetMessagesQuery.MessageEdge, one edge of a paged message list, between JSON and
 * Kotlin: a required cursor string and an optional node handed to MessageAdapter. fromJson gathers
 * the keys in any order and builds the edge after the loop. toJson writes cursor before node.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.privovio.godofwealth2.GetMessagesQuery
import com.apollographql.apollo3.api.Adapter

object PageEdgeAdapter : Adapter<GetMessagesQuery.MessageEdge> {
    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetMessagesQuery.MessageEdge {
        var cursor: String? = null
        var node: GetMessagesQuery.MessageNode? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                // Unlike the other adapters here, this ObjectAdapter is given true, so the node
                // object is buffered in full before MessageAdapter reads it. On write, the node is
                // likewise built in memory first.
                1 -> node = ObjectAdapter(
                    MessageAdapter,
                    true
                ).nullable().fromJson(reader, adapterContext)
                else -> break
            }
        }

        // A missing or null cursor makes !! throw NullPointerException. A missing node leaves it
        // null.
        return GetMessagesQuery.MessageEdge(
            cursor = cursor!!,
            node = node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetMessagesQuery.MessageEdge
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.cursor)
        writer.name("node")
        ObjectAdapter(
            MessageAdapter,
            true
        ).nullable().toJson(writer, adapterContext, value.node)
    }
}
