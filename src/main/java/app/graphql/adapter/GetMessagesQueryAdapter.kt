/*
 * Handles the top-level data of GetMessagesQuery, whose only key, get_messages, holds a connection
 * object that PostConnectionAdapter reads and writes. fromJson returns as soon as selectName
 * reports no further listed key. toJson writes the single key and passes the value on to
 * PostConnectionAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.privovio.godofwealth2.GetMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object GetMessagesQueryAdapter : Adapter<GetMessagesQuery.GetMessagesData> {
    val RESPONSE_NAMES = listOf("get_messages")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetMessagesQuery.GetMessagesData {
        var connection: GetMessagesQuery.GetMessagesConnection? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null connection, which is also the result
                // when get_messages is absent. adapterContext is forwarded so the nested adapter
                // sees the caller's custom scalar adapters.
                0 -> connection = ObjectAdapter(
                    PostConnectionAdapter,
                    false
                ).nullable().fromJson(reader, adapterContext)
                else -> return GetMessagesQuery.GetMessagesData(
                    connection = connection
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetMessagesQuery.GetMessagesData
    ) {
        writer.name("get_messages")
        ObjectAdapter(
            PostConnectionAdapter,
            false
        ).nullable().toJson(writer, adapterContext, value.connection)
    }
}
