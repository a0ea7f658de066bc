/*
 * Decodes and encodes the top-level data of the popular-posts query, which holds one nullable
 * get_board field delegated to BoardAdapter2 wrapped in ObjectAdapter and NullableAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPopularPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BoardQueryAdapter: Adapter<GetPopularPostsQuery.GetPopularPostsData> {
    val RESPONSE_NAMES = listOf("get_board")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetPopularPostsQuery.GetPopularPostsData {
        var getBoard: GetPopularPostsQuery.Board? = null
        // The loop runs once per get_board key and stops when selectName returns anything but 0,
        // so an absent key leaves getBoard null and a repeated key keeps the last value.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            getBoard = NullableAdapter(ObjectAdapter(BoardAdapter2, false)).fromJson(reader, adapterContext)
        }
        return GetPopularPostsQuery.GetPopularPostsData(getBoard = getBoard)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetPopularPostsQuery.GetPopularPostsData) {
        writer.name("get_board")
        NullableAdapter(ObjectAdapter(BoardAdapter2, false)).toJson(writer, adapterContext, value.getBoard)

    }

}
