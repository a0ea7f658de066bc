/*
 * Apollo Kotlin mutation that posts a comment message on a post by its id and reads back the
 * created comment with its author. Apollo calls serializeVariables to write the two variables as
 * JSON strings. It sends the operation built from document(), name() and id(). It then parses the
 * response through the adapter from adapter() into Data2, Comment_on_post and From.
 */
package com.privovio.godofwealth2

import adapter.CreateCommentDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

data class CreateCommentMutation(
  val post_id: String,
  val message: String,
) : Mutation<CreateCommentMutation.Data2> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    val builder = CustomScalarAdapters.Builder()
    builder.addAll(customScalarAdapters)
    builder.build()
    // The names written here must match $post_id and $message in document(), or the server gets
    // the values under the wrong variables.
    writer.name("post_id")
    StringAdapter.toJson(
      writer,
      CustomScalarAdapters.Empty,
      post_id)
    writer.name("message")
    StringAdapter.toJson(
      writer,
      CustomScalarAdapters.Empty,
      message)
  }

  /**
   * The response is parsed through CreateCommentDataAdapter wrapped by obj(), so its output has to
   * build Data2.
   */
  override fun adapter(): Adapter<Data2> =
      CreateCommentDataAdapter.obj()

  override fun id(): String =
      "11094e623e266b6dab57d7d41fff22ae906bdec76c54003ea31c5f290fde4e21"

  override fun document(): String =
      "mutation CreateComment(\$post_id: String!, \$message: String!) { comment_on_post(post_id: \$post_id, message: \$message) { created_at id message from { id nickname profile_pic } } }"

  override fun name(): String = "CreateComment"

  /**
   * commentOnPost is nullable, so callers must handle a response without a created comment.
   */
  data class Data2(
    val commentOnPost: Comment_on_post?,
  ) : Mutation.Data

  data class Comment_on_post(
    val created_at: Long,
    val id: String,
    val message: String,
    val from: From?,
  )

  /**
   * nickname and profile_pic may be null, unlike id, so UI code reading the author needs
   * fallbacks.
   */
  data class From(
    val id: String,
    val nickname: String?,
    val profile_pic: String?,
  )

    /**
     * Root of the response tree: a field named data of type Mutation, under which comment_on_post
     * is read.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
