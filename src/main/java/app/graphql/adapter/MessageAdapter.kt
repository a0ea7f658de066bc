/*
 * Parses one message node of GetMessagesQuery, which can take more than one shape. The shared
 * fields __typename, id and type are read first, and then __typename decides which fragment
 * adapter reads the same object a second time. That second pass needs a reader that can rewind.
 * toJson writes the shared fields and then lets each present fragment add its own fields to the
 * same object, so the output stays one flat object.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.GetMessagesQuery
import app.post.PostTargetType
import typeadapter.PostTargetTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageAdapter : Adapter<GetMessagesQuery.MessageNode> {
    val RESPONSE_NAMES = listOf<String>("__typename", "id", "type")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters,
    ): GetMessagesQuery.MessageNode {
        @Suppress("NAME_SHADOWING")
        var typename: String? = null
        var id: String? = null
        var type: PostTargetType? = null
        var onLikeMessageType: GetMessagesQuery.LikeMessageType? = null
        var onCommentMessageType: GetMessagesQuery.CommentMessageType? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                // type goes through the project's PostTargetTypeAdapter inside a nullable wrapper,
                // so a null or missing type gives null.
                2 -> type = NullableAdapter(PostTargetTypeAdapter).fromJson(reader, CustomScalarAdapters.Empty)
                else -> break
            }
        }

        // __typename is required because it selects the fragments, and the node cannot be built
        // without it.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // The two checks are separate ifs, not else-if. reader.rewind() runs before each fragment
        // adapter, and that adapter then reads from the same reader.
        if (possibleTypes("LikeMessageType").evaluate(adapterContext.variables(), typename)) {
            // rewind moves the reader back to the first field of this object, so the fragment
            // adapter sees fields such as createtime and from that the first loop did not match.
            // For example, __typename LikeMessageType fills onLikeMessageType and leaves
            // onCommentMessageType null.
            reader.rewind()
            onLikeMessageType = LikeMessageAdapter.fromJson(reader, adapterContext)
        }
        if (possibleTypes("CommentMessageType").evaluate(adapterContext.variables(), typename)) {
            reader.rewind()
            onCommentMessageType = CommentMessageAdapter.fromJson(reader, adapterContext)
        }

        // id!! throws NullPointerException when id was absent. type and both fragments may be
        // null.
        return GetMessagesQuery.MessageNode(
            typename = typename,
            id = id!!,
            type = type,
            onLikeMessageType = onLikeMessageType,
            onCommentMessageType = onCommentMessageType
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetMessagesQuery.MessageNode,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.typename)
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("type")
        NullableAdapter(PostTargetTypeAdapter).toJson(writer, CustomScalarAdapters.Empty, value.type)

        // Fragment fields follow type inside the same JSON object, not as a nested object.
        value.onLikeMessageType?.let { LikeMessageAdapter.toJson(writer, adapterContext, it) }
        value.onCommentMessageType?.let { CommentMessageAdapter.toJson(writer, adapterContext, it) }
    }
}
