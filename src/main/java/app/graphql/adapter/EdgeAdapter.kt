/*
 * Converts one edge of the my-posts query between JSON and MyPostEdge, made of a required cursor
 * string and a nullable node. The node is parsed and written through CommentFieldsAdapter, wrapped
 * so that a JSON null becomes a null node.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetMyPostsQuery.MyPostEdge
import com.privovio.godofwealth2.GetMyPostsQuery.MyPostNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EdgeAdapter : Adapter<MyPostEdge> {
	private val RESPONSE_NAMES = listOf("cursor", "node")

	override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): MyPostEdge {
		var cursor: String? = null
		var node: MyPostNode? = null

		// selectName gives the index into RESPONSE_NAMES, so 0 means cursor and 1 means node; any
		// other result ends the loop.
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> cursor = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
				1 -> node = NullableAdapter(ObjectAdapter(CommentFieldsAdapter, false)).fromJson(reader, adapterContext)
				else -> break
			}
		}

		// If no cursor field was read, the assertion throws a NullPointerException, while a
		// missing node simply stays null.
		return MyPostEdge(cursor!!, node)
	}

	/**
	 * Only the two name/value pairs are written, in fixed order; opening and closing the enclosing
	 * object is left to the caller.
	 */
	override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: MyPostEdge) {
		writer.name("cursor")
		StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.cursor)
		writer.name("node")
		NullableAdapter(ObjectAdapter(CommentFieldsAdapter, false)).toJson(writer, adapterContext, value.node)
	}
}
