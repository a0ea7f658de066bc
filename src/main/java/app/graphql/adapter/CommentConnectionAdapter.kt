/*
 * Converts the comments connection of GetPostCommentQuery between JSON and PostComments, a total
 * count plus a list of edges. Each edge is read and written by CommentEdgeAdapter2 inside its own
 * object, while this adapter handles only the two fields of an object its caller has opened.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPostCommentQuery.CommentEdge
import com.privovio.godofwealth2.GetPostCommentQuery.PostComments
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommentConnectionAdapter : Adapter<PostComments> {

    val RESPONSE_NAMES = listOf("totalCount", "edges")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): PostComments {
        var totalCount: Int? = null
        // Both fields are optional: a response missing either key yields null for it rather than
        // failing.
        var edges: List<CommentEdge?>? = null

        loop@while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> totalCount = NullableIntAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                // From the outside in, the list may be null, each element may be null, and each
                // non-null element is an object decoded by CommentEdgeAdapter2; so [null, {...}]
                // gives a two-item list whose first entry is null.
                1 -> edges = NullableAdapter(ListAdapter(NullableAdapter(ObjectAdapter(CommentEdgeAdapter2, false)))).fromJson(reader, adapterContext)
                else -> break@loop
            }
        }

        return PostComments(
            totalCount = totalCount,
            edges = edges
        )
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: PostComments) {
        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.totalCount)
        writer.name("edges")
        NullableAdapter(ListAdapter(NullableAdapter(ObjectAdapter(CommentEdgeAdapter2, false)))).toJson(writer, adapterContext, value.edges)
    }
}
