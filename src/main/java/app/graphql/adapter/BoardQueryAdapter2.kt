/*
 * Reads and writes the response data of GetMyPostsQuery, whose only field is get_board. fromJson
 * scans the names of the current object and passes the get_board object to BoardAdapter through a
 * nullable object wrapper. toJson writes that single field back through the same wrapper, so both
 * directions agree.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetMyPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BoardQueryAdapter2 : Adapter<GetMyPostsQuery.GetMyPostsData> {
    val RESPONSE_NAMES = listOf<String>("get_board")
    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetMyPostsQuery.GetMyPostsData {
        var board: GetMyPostsQuery.Board? = null
        while (true) {
            // selectName gives the index of the next name found in RESPONSE_NAMES, here only 0,
            // and any other result ends the loop. board stays null when get_board is absent or
            // JSON null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> board = NullableAdapter(ObjectAdapter(BoardAdapter, false)).fromJson(reader, adapterContext)
                else -> break
            }
        }
        return GetMyPostsQuery.GetMyPostsData(
            board = board
        )
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetMyPostsQuery.GetMyPostsData) {
        writer.name("get_board")
        NullableAdapter(ObjectAdapter(BoardAdapter, false)).toJson(writer, adapterContext, value.board)
    }
}
