/*
 * Converts one comment edge between JSON and CommentEdge, pairing a cursor string with a node that
 * CommentAdapter decodes inside its own object. It is the element adapter that
 * CommentConnectionAdapter applies to each entry of its edges list.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPostCommentQuery.CommentEdge
import com.privovio.godofwealth2.GetPostCommentQuery.CommentNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommentEdgeAdapter2 : Adapter<CommentEdge> {

    val RESPONSE_NAMES = listOf("node", "cursor")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): CommentEdge {
        var node: CommentNode? = null
        var cursor: String? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter opens and closes the node object, so CommentAdapter sees only its
                // fields; a JSON null becomes a null node.
                0 -> node = NullableAdapter(ObjectAdapter(CommentAdapter, false)).fromJson(reader, adapterContext)
                1 -> cursor = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break@loop
            }
        }
        // cursor is required: without it, !! throws NullPointerException and the whole comment
        // page fails to parse, while a missing or null node only leaves node null.
        return CommentEdge(
            node = node,
            cursor = cursor!!
        )
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: CommentEdge) {
        writer.name("node")
        NullableAdapter(ObjectAdapter(CommentAdapter, false)).toJson(writer, adapterContext, value.node)
        writer.name("cursor")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.cursor)
    }
}
