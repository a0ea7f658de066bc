package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.z_2
import com.privovio.godofwealth2.GetMessagesQuery
import app.post.PostTargetType
import typeadapter.PostTargetTypeAdapter
import x.e_2
import x.f

/**
 * Message node with common fields first, then the LikeMessageType or CommentMessageType fields
 * chosen by comparing __typename with each type name.
 */
object MessageAdapter : m_2<GetMessagesQuery.MessageNode> {
    val RESPONSE_NAMES = listOf<String>("__typename", "id", "type")

    override fun b(
        reader: e_2,
        adapterContext: n_2,
    ): GetMessagesQuery.MessageNode {
        @Suppress("NAME_SHADOWING")
        var typename: String? = null
        var id: String? = null
        var type: PostTargetType? = null
        var onLikeMessageType: GetMessagesQuery.LikeMessageType? = null
        var onCommentMessageType: GetMessagesQuery.CommentMessageType? = null
        while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.d(reader, p_2.d)
                1 -> id = b_2.a.d(reader, p_2.d)
                2 -> type = z_2(PostTargetTypeAdapter).d(reader, p_2.d)
                else -> break
            }
        }

        // The fragment checks below need the typename. A node without __typename fails here with
        // IllegalStateException before any fragment is read.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // The two checks are separate ifs, not else-if. reader.X() runs before each fragment
        // adapter, and that adapter then reads from the same reader.
        if (k_2.b(i_2.b_2(com.apollographql.apollo3.api.f(setOf("LikeMessageType"))), adapterContext.a, typename, adapterContext.b)) {
            reader.X()
            onLikeMessageType = LikeMessageAdapter.b(reader, adapterContext)
        }
        if (k_2.b(i_2.b_2(com.apollographql.apollo3.api.f(setOf("CommentMessageType"))), adapterContext.a, typename, adapterContext.b)) {
            reader.X()
            onCommentMessageType = CommentMessageAdapter.b(reader, adapterContext)
        }

        return GetMessagesQuery.MessageNode(
            typename = typename,
            id = id!!,
            type = type,
            onLikeMessageType = onLikeMessageType,
            onCommentMessageType = onCommentMessageType
        )
    }

    override fun a(
        writer: f,
        value: GetMessagesQuery.MessageNode,
        adapterContext: n_2,
    ) {
        writer.c0("__typename")
        b_2.a.e(writer, p_2.d, value.typename)
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
        writer.c0("type")
        z_2(PostTargetTypeAdapter).e(writer, p_2.d, value.type)

        // Fragment adapters write their own field names into this same object. A null fragment
        // writes nothing.
        value.onLikeMessageType?.let { LikeMessageAdapter.a(writer, it, adapterContext) }
        value.onCommentMessageType?.let { CommentMessageAdapter.a(writer, it, adapterContext) }
    }
}
