/*
 * Converts the get_board object of GetLatestPostsQuery between JSON and GetBoard, handing its
 * posts connection to ConnectionAdapter. Like the other adapters here, it reads and writes the
 * inside of an object whose braces the caller opens and closes, which is why GetBoardQueryAdapter
 * wraps it in ObjectAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetLatestPostsQuery.GetBoard
import com.privovio.godofwealth2.GetLatestPostsQuery.Posts
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BoardAdapter3 : Adapter<GetBoard> {

    val RESPONSE_NAMES = listOf("name", "id", "posts")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetBoard {
        var name :String? = null
        var id: String? = null
        var posts: Posts? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                // ObjectAdapter opens and closes the posts object around ConnectionAdapter, and
                // NullableAdapter turns a JSON null into a null Posts.
                2 -> posts = NullableAdapter(ObjectAdapter(ConnectionAdapter, false)).fromJson(reader, adapterContext)
                else -> break@loop
            }
        }
        // name and id must both be present; if either is missing, its !! throws
        // NullPointerException, whereas a missing posts key just leaves posts null.
        return GetBoard(
            name = name!!,
            id = id!!,
            posts = posts
        )
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetBoard) {
        writer.name("name")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.name)
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("posts")
        NullableAdapter(ObjectAdapter(ConnectionAdapter, false)).toJson(writer, adapterContext, value.posts)
    }
}
