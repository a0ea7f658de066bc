/*
 * Turns a PostInputType into the JSON object sent as a GraphQL input variable. content is written
 * on every call, and the other fields only when set. Keys come out in the order of the checks: id,
 * board_id, content, repost, title, anonymous, medias. Scalars use Apollo's built-in String and
 * Boolean adapters, while each media item goes to LinkInputAdapter. Reading is refused because the
 * type is input-only.
 */
package app.graphql.post

import app.post.PostInputType
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PostInputAdapter : Adapter<PostInputType> {
  override fun fromJson(
    reader: JsonReader,
    adapterContext: CustomScalarAdapters
  ): PostInputType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    adapterContext: CustomScalarAdapters,
    value: PostInputType
  ) {
    // Each optional field is written, key and value, only when it is an Optional.Present; otherwise the
    // key is left out.
    if (value.id is Optional.Present) {
      writer.name("id")
      // present() unwraps the Optional.Present to its String. The check above ensures it only ever
      // sees a Present value.
      StringAdapter.present().toJson(
        writer,
        CustomScalarAdapters.Empty,
        value.id
      )
    }
    if (value.boardId is Optional.Present) {
      // The Kotlin property boardId is sent under the snake_case key board_id.
      writer.name("board_id")
      StringAdapter.present().toJson(
        writer,
        CustomScalarAdapters.Empty,
        value.boardId
      )
    }
    // content is required: it is written on every call, and StringAdapter takes a non-null String,
    // so there is no Optional check.
    writer.name("content")
    StringAdapter.toJson(
      writer,
      CustomScalarAdapters.Empty,
      value.content
    )
    if (value.repost is Optional.Present) {
      writer.name("repost")
      StringAdapter.present().toJson(
        writer,
        CustomScalarAdapters.Empty,
        value.repost
      )
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      StringAdapter.present().toJson(
        writer,
        CustomScalarAdapters.Empty,
        value.title
      )
    }
    // An anonymous value of Present(false) is still written as false; only an Absent value drops
    // the key.
    if (value.anonymous is Optional.Present) {
      writer.name("anonymous")
      BooleanAdapter.present().toJson(
        writer,
        CustomScalarAdapters.Empty,
        value.anonymous
      )
    }
    // medias is written as a list whose items go through LinkInputAdapter, using the wrapped
    // value and passing adapterContext on.
    if (value.medias is Optional.Present) {
      writer.name("medias")
      // Both the list and each item may be null, and ObjectAdapter adds the braces around each
      // link. For example, a list with one media whose link is "a" and one null item is written as
      // "medias":[{"link":"a"},null].
      NullableAdapter(
        ListAdapter(NullableAdapter(ObjectAdapter(LinkInputAdapter, false)))
      ).toJson(
        writer,
        adapterContext,
        value.medias.value
      )
    }
  }
}
