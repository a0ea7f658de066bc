/*
 * Parses and serializes GetMessagesQuery.CommentPayload: a post id, the message text and an
 * optional sender object that UserAdapter reads. Keys may arrive in any order, and the loop ends
 * once selectName returns no listed index. The two strings are required but are checked only after
 * the whole object has been read. A missing one therefore surfaces as a NullPointerException when
 * the payload is built, not at the key itself.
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

object PostMessageAdapter : Adapter<GetMessagesQuery.CommentPayload> {
    val RESPONSE_NAMES = listOf("post_id", "message", "from")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetMessagesQuery.CommentPayload {
        var postId: String? = null
        var message: String? = null
        var from: GetMessagesQuery.CommentMessageFrom? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> postId = StringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                1 -> message = StringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                // The sender goes through ObjectAdapter, which opens the nested object before
                // UserAdapter reads its fields, because UserAdapter itself never calls
                // beginObject.
                2 -> from = ObjectAdapter(
                    UserAdapter,
                    false
                ).nullable().fromJson(reader, adapterContext)
                else -> break
            }
        }

        // post_id and message must both have been read as non-null strings. from may be absent or
        // null.
        return GetMessagesQuery.CommentPayload(
            postId = postId!!,
            message = message!!,
            from = from
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetMessagesQuery.CommentPayload
    ) {
        writer.name("post_id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.postId)
        writer.name("message")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.message)
        writer.name("from")
        ObjectAdapter(
            UserAdapter,
            false
        ).nullable().toJson(writer, adapterContext, value.from)
    }
}
