package com.privovio.godofwealth2

import app.graphql.adapter.CreatePostMutationAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.c0_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import app.graphql.post.PostInputAdapter
import app.post.PostInputType
import x.f

/**
 * 建立 / 編輯貼文
 */
data class CreatePostMutation (
    /** 貼文 */
    val post: PostInputType
) : y_2<CreatePostMutation.CreatePostMutationData> {
    override fun b(): b0_2<CreatePostMutationData> =
        b0_2(CreatePostMutationAdapter, false)

    override fun c(): String = "dbedca5d9415e8e575dfa5113dc4fb2b8b6e627dfbb00538ff481bf0e49dd226"

    /**
     * ${'$'} puts a literal $ in the text, so $post is sent as a GraphQL variable rather than read
     * as a Kotlin template. The selected content, created_at and id must match the fields of
     * CreateOrUpdatePost.
     */
    override fun d(): String =
        "mutation CreatePost(${'$'}post: PostInputType!) { create_or_update_post(post: ${'$'}post) { content created_at id } }"

    override fun name(): String = "CreatePost"

    override fun a(writer: f, customScalarAdapters: p_2) {
        val builder = n_2.a_2()
        builder.a = customScalarAdapters
        val options = builder.a()
        // This key must equal the $post variable name declared in d().
        writer.c0("post")
        b0_2(PostInputAdapter, false).a(writer, post, options)
    }

      /**Mutation 的回傳資料*/
      data class CreatePostMutationData(
          /*建立 / 編輯貼文*/
          val createOrUpdatePost: CreateOrUpdatePost?
      ) : c0_2.a_2 {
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
             * This prints GraphQL field names. For example, content "hi", createdAt 1 and id "a"
             * print as Create_or_update_post(content=hi, created_at=1, id=a).
             */
            override fun toString(): String =
            "Create_or_update_post(content=$content, created_at=$createdAt, id=${id})"
           }
}
