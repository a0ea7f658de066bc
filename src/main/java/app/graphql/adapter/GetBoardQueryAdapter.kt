/*
 * Decodes and encodes the data root of GetLatestPostsQuery, whose only key is get_board; the board
 * itself goes to BoardAdapter3 inside an ObjectAdapter that opens and closes its braces.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetLatestPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetBoardQueryAdapter : Adapter<GetLatestPostsQuery.GetLatestPostsQueryData> {

    val RESPONSE_NAMES = listOf("get_board")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetLatestPostsQuery.GetLatestPostsQueryData {
        var getBoard: GetLatestPostsQuery.GetBoard? = null
        // The unlabelled break leaves the while loop, not just the when; it runs once selectName
        // returns anything other than 0, and a missing get_board leaves the result holding null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getBoard = NullableAdapter(ObjectAdapter(BoardAdapter3, false)).fromJson(reader, adapterContext)
                else -> break
            }
        }
        return GetLatestPostsQuery.GetLatestPostsQueryData(getBoard)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetLatestPostsQuery.GetLatestPostsQueryData) {
        writer.name("get_board")
        NullableAdapter(ObjectAdapter(BoardAdapter3, false)).toJson(writer, adapterContext, value.getBoard)
    }
}
