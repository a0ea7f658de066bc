/*
 * Maps a trend item of the popular-posts query between JSON and TrendNode, reached from
 * CommentEdgeAdapter's node field and passing its from object on to CommentAuthorAdapter. fromJson
 * reads keys in any order into nullable locals chosen by their index in RESPONSE_NAMES, then
 * enforces the four required fields id, content, created_at and anonymous when building the node.
 * toJson writes all nine keys in list order, writing absent optional fields as JSON null, so its
 * output can be read back by fromJson.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPopularPostsQuery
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

object CommentNodeAdapter: Adapter<GetPopularPostsQuery.TrendNode> {
    /**
     * List positions are the branch numbers 0 to 8 in fromJson. Keep the list and the branches in the
     * same order.
     */
    val RESPONSE_NAMES = listOf("id", "content", "created_at", "like_count", "liked","anonymous", "my_post","comment_count","from")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetPopularPostsQuery.TrendNode {
        var id: String? = null
        var content: String? = null
        var createdAt: Long? = null
        var likeCount: Int? = null
        var liked: Boolean? = null
        var anonymous: Boolean? = null
        var myPost: Boolean? = null
        var commentCount: Int? = null
        var from: GetPopularPostsQuery.Author? = null

        // Each pass consumes one key and its value; a repeated key overwrites the earlier value,
        // and the loop exits when selectName returns an index outside 0..8 at the end of the
        // object.
        while(true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> content = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                2 -> createdAt = LongAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                3 -> likeCount = NullableIntAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                4 -> liked = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                5 -> anonymous = BooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                6 -> myPost = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                7 -> commentCount = NullableIntAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                // The author goes through NullableAdapter around ObjectAdapter, so "from": null
                // gives from = null and an object reaches CommentAuthorAdapter with its opening
                // brace already consumed.
                8 -> from = NullableAdapter(ObjectAdapter(CommentAuthorAdapter, false)).fromJson(reader, adapterContext)
                else -> break
            }
        }
        // For {"content":"a","id":"c1","anonymous":true,"created_at":7,"like_count":2} the node
        // has likeCount 2 and the other optional fields null; a missing required key makes the
        // matching !! throw NullPointerException.
        return GetPopularPostsQuery.TrendNode(
            id = id!!,
            content = content!!,
            createdAt = createdAt!!,
            likeCount = likeCount,
            liked = liked,
            anonymous = anonymous!!,
            myPost = myPost,
            commentCount = commentCount,
            from = from
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPopularPostsQuery.TrendNode
    ) {
        // Values are written under the same keys fromJson recognises, without beginObject or
        // endObject; the caller's wrapping ObjectAdapter supplies those.
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("content")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.content)
        writer.name("created_at")
        LongAdapter.toJson(writer, CustomScalarAdapters.Empty, value.createdAt)
        writer.name("like_count")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.likeCount)
        writer.name("liked")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.liked)
        writer.name("anonymous")
        BooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.anonymous)
        writer.name("my_post")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.myPost)
        writer.name("comment_count")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.commentCount)
        writer.name("from")
        NullableAdapter(ObjectAdapter(CommentAuthorAdapter, false)).toJson(writer, adapterContext, value.from)
    }
}
