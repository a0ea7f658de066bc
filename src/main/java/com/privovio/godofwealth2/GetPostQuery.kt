/*
 * Describes the GetPost GraphQL query for Apollo. document() gives the query text with one
 * $post_id variable, and serializeVariables writes that variable as JSON. adapter() hands response
 * parsing to GetPostQueryAdapter2, which produces Data2. Data2 wraps a nullable Post, which may
 * carry a nullable From. Two queries are equal when their post ids match.
 */
package com.privovio.godofwealth2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import app.graphql.adapter.GetPostQueryAdapter2
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class GetPostQuery(post_id: String) : Query<GetPostQuery.Data2> {
    /**
     * post is nullable, so a response without a post still parses to Data2(null).
     */
    data class Data2(val post: Post?) : Query.Data {
        override fun toString() = "Data(get_post=$post)"
    }

    data class Post(
        val id: String, val content: String, val createdAt: Long, val likeCount: Int?,
        val commentCount: Int?, val liked: Boolean?, val anonymous: Boolean,
        val myPost: Boolean?, val hide: Boolean?, val from: From?,
    ) {
        /**
         * The text uses the GraphQL snake_case field names rather than the Kotlin property names.
         */
        override fun toString() =
            "Get_post(id=$id, content=$content, created_at=$createdAt, like_count=$likeCount, " +
                    "comment_count=$commentCount, liked=$liked, anonymous=$anonymous, my_post=$myPost, " +
                    "hide=$hide, from=$from)"
    }

    data class From(val nickname: String?, val profilePic: String?) {
        override fun toString() = "From(nickname=$nickname, profile_pic=$profilePic)"
    }

    override fun id() = "d7ba4c6500f13976bdbd44ed3466c94f7afd19a642182bf796ce8bb1d5c7ea74"

    override fun document() =
        "query GetPost(\$post_id: String!) { get_post(post_id: \$post_id) { id content created_at like_count comment_count liked " +
                "anonymous my_post hide from { nickname profile_pic } } }"

    override fun name() = "GetPost"

    val postId = post_id
    override fun serializeVariables(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val builder = CustomScalarAdapters.Builder()
        builder.addAll(customScalarAdapters)
        builder.build()
        jsonWriter.name("post_id")
        // Exactly one name/value pair is written, matching the single variable declared in the
        // document.
        StringAdapter.toJson(jsonWriter, CustomScalarAdapters.Empty, postId)
    }

    override fun adapter(): ObjectAdapter<Data2> {
        return ObjectAdapter(GetPostQueryAdapter2, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPostQuery) return false
        // hashCode also uses only postId, so it stays consistent with equals.
        return postId == other.postId
    }

    override fun hashCode() = postId.hashCode()

    override fun toString() = "GetPostQuery(post_id=$postId)"

    /**
     * The root field is named "data" and typed as the Query root type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
