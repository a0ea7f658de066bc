/*
 * Parses and writes the board part of the my-posts query response. BoardAdapter reads name, id and
 * my_posts, and hands my_posts to MyPostsAdapter, which reads the edge list through EdgeAdapter
 * along with the total count. Both loop on selectName over their RESPONSE_NAMES until it yields an
 * index outside the list, then build the result. Their toJson writes the fields in list order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.privovio.godofwealth2.GetMyPostsQuery

/**
 * The get_board object of GetMyPostsQuery: name, id and the my_posts page read by MyPostsAdapter.
 */
object BoardAdapter : Adapter<GetMyPostsQuery.Board> {
    /**
     * Position in this list picks the branch: 0 is name, 1 is id and 2 is my_posts.
     */
    val RESPONSE_NAMES = listOf("name", "id", "my_posts")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetMyPostsQuery.Board {
        var name: String? = null
        var id: String? = null
        var myPosts: GetMyPostsQuery.MyPosts? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The plain strings are read with CustomScalarAdapters.Empty, while the passed
                // adapters go on to MyPostsAdapter for the nested fields.
                0 -> name = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                // ObjectAdapter with false reads the object straight from the reader without
                // buffering it first; NullableAdapter turns a JSON null into a null myPosts.
                2 -> myPosts = NullableAdapter(ObjectAdapter(MyPostsAdapter, false)).fromJson(reader, adapterContext)
                else -> break
            }
        }
        // name and id must be present, or !! throws NullPointerException; a missing or null
        // my_posts leaves myPosts null.
        return GetMyPostsQuery.Board(name = name!!, id = id!!, myPosts = myPosts)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetMyPostsQuery.Board) {
        writer.name("name")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.name)
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("my_posts")
        NullableAdapter(ObjectAdapter(MyPostsAdapter, false)).toJson(writer, adapterContext, value.myPosts)
    }
}

/**
 * The my_posts page: its edges, each read by EdgeAdapter, and totalCount.
 */
object MyPostsAdapter : Adapter<GetMyPostsQuery.MyPosts> {
    val RESPONSE_NAMES = listOf("edges", "totalCount")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetMyPostsQuery.MyPosts {
        var edges: List<GetMyPostsQuery.MyPostEdge?>? = null
        var totalCount: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both the list and each element may be null. For example, [null, {...}] gives a
                // two-entry list whose first entry is null, while a JSON null gives a null list.
                0 -> edges = NullableAdapter(ListAdapter(NullableAdapter(ObjectAdapter(EdgeAdapter, false)))).fromJson(reader, adapterContext)
                // totalCount is optional: a missing key and a JSON null both give null.
                1 -> totalCount = NullableIntAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break
            }
        }
        return GetMyPostsQuery.MyPosts(edges = edges, totalCount = totalCount)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetMyPostsQuery.MyPosts) {
        writer.name("edges")
        NullableAdapter(ListAdapter(NullableAdapter(ObjectAdapter(EdgeAdapter, false)))).toJson(writer, adapterContext, value.edges)
        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.totalCount)
    }
}
