/*
 * Reads and writes the JSON response of the create-comment mutation. The outer adapter handles the
 * comment_on_post field and passes the comment object to CommentOnPostAdapter, which passes its
 * from object to FromAdapter. Each fromJson loops on selectName over its RESPONSE_NAMES, filling
 * local variables that start as null, until selectName yields an index outside the list. Required
 * fields are then unwrapped with !!. Each toJson writes its names in the same order as that list.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.privovio.godofwealth2.CreateCommentMutation

/**
 * The data of CreateCommentMutation: comment_on_post { created_at id message from { id nickname profile_pic } }.
 */
object CreateCommentDataAdapter : Adapter<CreateCommentMutation.Data2> {
    /**
     * selectName returns positions in this list, so index 0 here is comment_on_post, which matches
     * the when branch below.
     */
    private val RESPONSE_NAMES = listOf("comment_on_post")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCommentMutation.Data2 {
        var commentOnPost: CreateCommentMutation.Comment_on_post? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps the nested adapter so that it reads the object's own braces, and
                // nullable() lets a JSON null through as a null commentOnPost.
                0 -> commentOnPost = CommentOnPostAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so a response without comment_on_post still builds Data2, with
        // commentOnPost left null.
        return CreateCommentMutation.Data2(commentOnPost = commentOnPost)
    }

    /**
     * Only the field name and its value are written; the caller opens and closes the enclosing
     * object around this call.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCommentMutation.Data2) {
        writer.name("comment_on_post")
        CommentOnPostAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.commentOnPost)
    }

    private object CommentOnPostAdapter : Adapter<CreateCommentMutation.Comment_on_post> {
        /**
         * The when branches below depend on this order: 0 is created_at, 1 is id, 2 is message and
         * 3 is from.
         */
        private val RESPONSE_NAMES = listOf("created_at", "id", "message", "from")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCommentMutation.Comment_on_post {
            var createdAt: Long? = null
            var id: String? = null
            var message: String? = null
            var from: CreateCommentMutation.From? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createdAt = LongAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A missing from key or a JSON null gives a null from, which the constructor
                    // below accepts.
                    3 -> from = FromAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // created_at, id and message are required. For example, an object with id and message
            // but no created_at throws NullPointerException at createdAt!!.
            return CreateCommentMutation.Comment_on_post(createdAt!!, id!!, message!!, from)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCommentMutation.Comment_on_post) {
            writer.name("created_at")
            LongAdapter.toJson(writer, customScalarAdapters, value.created_at)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("from")
            FromAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.from)
        }
    }

    private object FromAdapter : Adapter<CreateCommentMutation.From> {
        /**
         * As above, the position in this list picks the branch: 0 is id, 1 is nickname and 2 is
         * profile_pic.
         */
        private val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCommentMutation.From {
            var id: String? = null
            var nickname: String? = null
            var profilePic: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nickname and profile_pic use NullableStringAdapter, so a JSON null becomes
                    // null. id uses StringAdapter and must hold a string.
                    1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> profilePic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only id is required here; a from object without it throws at id!!.
            return CreateCommentMutation.From(id!!, nickname, profilePic)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCommentMutation.From) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("nickname")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
            writer.name("profile_pic")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_pic)
        }
    }
}
