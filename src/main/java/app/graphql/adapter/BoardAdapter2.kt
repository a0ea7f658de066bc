/*
 * Decodes and encodes the board object of the popular-posts query: required name and id strings
 * and an optional trends object handled by EdgesPageAdapter. fromJson reads the keys of an object
 * the caller has already opened, and toJson writes the three keys in fixed order without braces,
 * which ObjectAdapter adds when BoardQueryAdapter nests this adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPopularPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BoardAdapter2: Adapter<GetPopularPostsQuery.Board> {
    /**
     * This order fixes the branch numbers in fromJson: 0 name, 1 id, 2 trends.
     */
    val RESPONSE_NAMES = listOf("name", "id", "trends")
    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetPopularPostsQuery.Board {
        var name: String? = null
        var id: String? = null
        var trends: GetPopularPostsQuery.Trends? = null
        // Keys may come in any order and a repeated key overwrites the earlier value; an index
        // outside 0..2 from selectName ends the loop at the close of the object.
        while(true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> name = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                2 -> trends = NullableAdapter(ObjectAdapter(EdgesPageAdapter, false)).fromJson(reader, adapterContext)
                else -> break
            }
        }
        // For {"id":"b1","name":"Main"} the result is Board(name="Main", id="b1", trends=null); a
        // missing name or id throws NullPointerException here.
        return GetPopularPostsQuery.Board(name = name!!, id = id!!, trends = trends)
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPopularPostsQuery.Board
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.name)
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("trends")
        NullableAdapter(ObjectAdapter(EdgesPageAdapter, false)).toJson(writer, adapterContext, value.trends)
    }

}
