/*
 * Describes a GraphQL mutation that sends one PostInputType as $post and reads back content,
 * created_at and id of the affected post. serializeVariables writes that variable, document() and
 * name() give the operation text and name, and adapter() turns the response into
 * CreatePostMutationData, which holds a nullable CreateOrUpdatePost.
 */
package com.privovio.godofwealth2

import app.graphql.adapter.CreatePostMutationAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import app.graphql.post.PostInputAdapter
import app.post.PostInputType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * 建立 / 編輯貼文
 */
data class CreatePostMutation (
    /** 貼文 */
    val post: PostInputType
) : Mutation<CreatePostMutation.CreatePostMutationData> {
    override fun adapter(): ObjectAdapter<CreatePostMutationData> =
        ObjectAdapter(CreatePostMutationAdapter, false)

    override fun id(): String = "dbedca5d9415e8e575dfa5113dc4fb2b8b6e627dfbb00538ff481bf0e49dd226"

    /**
     * The ${'$'} sequence yields a literal dollar sign, so $post stays GraphQL variable syntax
     * instead of becoming a Kotlin string template.
     */
    override fun document(): String =
        "mutation CreatePost(${'$'}post: PostInputType!) { create_or_update_post(post: ${'$'}post) { content created_at id } }"

    override fun name(): String = "CreatePost"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val builder = CustomScalarAdapters.Builder()
        builder.addAll(customScalarAdapters)
        // The caller's adapters are copied into a fresh CustomScalarAdapters, which is then handed
        // to the post's adapter for its nested fields.
        val options = builder.build()
        // This key must equal the $post variable name declared in document().
        writer.name("post")
        // Only this name/value pair is written; opening and closing the surrounding JSON object is
        // left to the caller.
        ObjectAdapter(PostInputAdapter, false).toJson(writer, options, post)
    }

      /**Mutation 的回傳資料*/
      data class CreatePostMutationData(
          /*建立 / 編輯貼文*/
          val createOrUpdatePost: CreateOrUpdatePost?
      ) : Mutation.Data {
          override fun toString(): String =
          "Data(create_or_update_post=$createOrUpdatePost)"
      }

        /*建立 / 編輯貼文*/
        data class CreateOrUpdatePost(
            /*編輯貼文的內容*/
            val content: String,
            /*創建貼文時間*/
            val createdAt: Long,
            /*貼文的id*/
           val id: String
           ) {
            /**
             * Prints GraphQL field names such as created_at rather than the Kotlin property names.
             */
            override fun toString(): String =
            "Create_or_update_post(content=$content, created_at=$createdAt, id=${id})"
           }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
