/*
 * Exercises Apollo-generated forum operations without a network: a fixed JSON response is parsed
 * through GetMessagesQuery, and the variables of GetPostCommentQuery and CreatePostMutation are
 * written out to plain maps and compared. The checks cover fragment selection by __typename, the
 * fallback for an enum value the app does not know, the JSON names of the variables, and leaving
 * unset optional input fields out of the request.
 */
package app.graphql

import app.post.PostInputType
import app.post.PostTargetType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.privovio.godofwealth2.CreatePostMutation
import com.privovio.godofwealth2.GetMessagesQuery
import com.privovio.godofwealth2.GetPostCommentQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ForumOperationsTest {

    /**
     * serializeVariables writes the variables as name/value pairs, so this helper opens and closes
     * the surrounding object itself, and root() returns the finished Map for an exact comparison
     * with mapOf.
     */
    private fun variables(operation: Operation<*>): Any? = MapJsonWriter().run {
        beginObject()
        operation.serializeVariables(this, CustomScalarAdapters.Empty)
        endObject()
        root()
    }

    @Test
    fun eachMessageFillsOnlyTheFragmentOfItsType() {
        val json = """{"data":{"get_messages":{"edges":[
            {"cursor":"c1","node":{"__typename":"LikeMessageType","id":"m1","type":"LIKE",
              "from":{"id":"u2","nickname":"Ann","profile_pic":null},"post":{"id":"p1"},"createtime":5}},
            {"cursor":"c2","node":{"__typename":"CommentMessageType","id":"m2","type":"SHARE",
              "comment":{"post_id":"p1","message":"hi","from":{"id":"u3","nickname":null,"profile_pic":null}},"createtime":7}}
            ],"totalCount":2}}}"""

        // The query arguments 100 and "" matter only for a request; parsing reads the JSON as
        // given, and dataAssertNoErrors throws if the response has errors or no data.
        val edges = GetMessagesQuery(100, "").parseJsonResponse(json).dataAssertNoErrors.connection!!.edges!!

        val like = edges[0]!!.node!!
        assertEquals("p1", like.onLikeMessageType!!.post!!.id)
        assertEquals("Ann", like.onLikeMessageType!!.from!!.nickname)
        assertNull(like.onCommentMessageType)
        val comment = edges[1]!!.node!!
        assertEquals("p1", comment.onCommentMessageType!!.comment!!.postId)
        // The createtime of 7 in the JSON is read as a Long, so the expected value is 7L.
        assertEquals(7L, comment.onCommentMessageType!!.createtime)
        assertNull(comment.onLikeMessageType)
        // A type this app doesn't know reads as UNKNOWN__ instead of failing the page.
        assertEquals(PostTargetType.UNKNOWN__, comment.type)
    }

    @Test
    fun commentPageSendsPostCursorAndCount() {
        // The constructor arguments 25, "p1" and "c9" arrive as first, post_id and after, under
        // their GraphQL names rather than the Kotlin ones.
        assertEquals(
            mapOf("post_id" to "p1", "after" to "c9", "first" to 25),
            variables(GetPostCommentQuery(25, "p1", "c9"))
        )
    }

    @Test
    fun newPostSendsOnlyTheFieldsThatAreSet() {
        // Only board_id, content and anonymous are set, and the exact map comparison below
        // requires every other field of the input to be left out of the request.
        val post = PostInputType(boardId = Optional.Present("b1"), content = "hello", anonymous = Optional.Present(false))

        assertEquals(
            mapOf("post" to mapOf("board_id" to "b1", "content" to "hello", "anonymous" to false)),
            variables(CreatePostMutation(post))
        )
    }
}
