/*
 * Converts a single post of GetPostQuery between JSON and GetPostQuery.Post. fromJson collects ten
 * fields from the current object into local nullable variables, then builds Post and asserts the
 * four fields the model requires. The nested from object is handed to UserInfoAdapter. toJson
 * writes the same ten names back in the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPostQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PostAdapter2 : Adapter<GetPostQuery.Post> {
    /**
     * The position of each name is its branch number in fromJson: id is 0, content is 1,
     * created_at is 2, and so on through from at 9. Reordering this list without changing the
     * branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES = listOf<String>("id", "content", "created_at", "like_count", "comment_count", "liked", "anonymous", "my_post", "hide", "from")
    /**
     * Fields may arrive in any order. If a name repeats, the later value overwrites the earlier
     * one, because each branch only assigns.
     */
    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetPostQuery.Post {
        var id: String? = null
        var content: String? = null
        var createdAt: Long? = null
        var likeCount: Int? = null
        var commentCount: Int? = null
        var liked: Boolean? = null
        var anonymous: Boolean? = null
        var myPost: Boolean? = null
        var hide: Boolean? = null
        var from: GetPostQuery.From? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            1 -> content = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            // created_at is read with LongAdapter, so values beyond the Int range are kept.
            2 -> createdAt = LongAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            // like_count and comment_count use the nullable Int adapter, so a JSON null gives null
            // instead of failing.
            3 -> likeCount = NullableIntAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            4 -> commentCount = NullableIntAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            5 -> liked = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            // anonymous is asserted with !! when Post is built, so it is one of the required
            // fields.
            6 -> anonymous = BooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            7 -> myPost = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            8 -> hide = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
            // from is the only nested object here. The ObjectAdapter wrapper opens and closes it
            // around UserInfoAdapter, which reads its fields.
            9 -> from = NullableAdapter(ObjectAdapter(UserInfoAdapter, false)).fromJson(reader, adapterContext)
            else -> break
          }
        }
        // id, content, createdAt and anonymous use !!, so a response lacking any of them throws
        // NullPointerException here, after the whole object has been read. The other six may be
        // null. For example, an object with only id and content fails on createdAt.
        return GetPostQuery.Post(
          id = id!!,
          content = content!!,
          createdAt = createdAt!!,
          likeCount = likeCount,
          commentCount = commentCount,
          liked = liked,
          anonymous = anonymous!!,
          myPost = myPost,
          hide = hide,
          from = from
        )
      }

      override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPostQuery.Post,
      ) {
        // Every field is written, null or not, in RESPONSE_NAMES order. anonymous uses the BooleanAdapter
        // helper, as the reader does, while liked, my_post and hide use NullableBooleanAdapter.
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("content")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.content)
        writer.name("created_at")
        LongAdapter.toJson(writer, CustomScalarAdapters.Empty, value.createdAt)
        writer.name("like_count")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.likeCount)
        writer.name("comment_count")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.commentCount)
        writer.name("liked")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.liked)
        writer.name("anonymous")
        BooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.anonymous)
        writer.name("my_post")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.myPost)
        writer.name("hide")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.hide)
        writer.name("from")
        NullableAdapter(ObjectAdapter(UserInfoAdapter, false)).toJson(writer, adapterContext, value.from)
      }
}
