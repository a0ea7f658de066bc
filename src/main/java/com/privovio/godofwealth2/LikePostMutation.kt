/*
 * Describes the LikePost GraphQL mutation for Apollo. The document declares a post id and an
 * is_like flag, and serializeVariables writes both as JSON. LikePostAdapter turns the response
 * into Data2, holding the server's nullable Boolean. Because isLike is always true, each instance
 * only likes a post.
 */
package com.privovio.godofwealth2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import app.graphql.adapter.LikePostAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class LikePostMutation(post_id: String) : Mutation<LikePostMutation.Data2> {

    data class Data2(val likePost: Boolean?) : Mutation.Data {
        override fun toString() = "Data(like_post=$likePost)"
    }

    override fun id() = "ffc9172b0b3cfa232aaed04d19acfa92d48c1197e9698d81d535cd5b8273d58c"

    override fun document() = "mutation LikePost(\$post_id: String!, \$is_like: Boolean!) { like_post(post_id: \$post_id, is_like: \$is_like) }"
    override fun name() = "LikePost"

    val postId = post_id

    /**
     * A fixed property rather than a constructor argument, so false is never sent.
     */
    val isLike = true

    override fun serializeVariables(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val builder = CustomScalarAdapters.Builder()
        builder.addAll(customScalarAdapters)
        builder.build()
        // post_id goes first, then is_like. Each name is followed directly by its value.
        jsonWriter.name("post_id")
        StringAdapter.toJson(jsonWriter, CustomScalarAdapters.Empty, postId)
        jsonWriter.name("is_like")
        BooleanAdapter.toJson(jsonWriter, CustomScalarAdapters.Empty, isLike)
    }

    override fun adapter(): ObjectAdapter<Data2> {
        return ObjectAdapter(LikePostAdapter, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikePostMutation) return false
        if (postId != other.postId) return false
        return isLike == other.isLike
    }

    /**
     * For a post id with hash h the result is h*31+1. Since isLike never varies, only the id
     * changes the hash.
     */
    override fun hashCode() = postId.hashCode() * 31 + (if (isLike) 1 else 0)

    override fun toString() = "LikePostMutation(post_id=$postId, is_like=$isLike)"

    /**
     * The root field is "data", with the Mutation root type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
