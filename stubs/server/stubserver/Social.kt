// The god app's GraphQL endpoint social/graphql of the stub server (see StubServer.kt): the
// operations of the app's Apollo classes (posts, comments, likes, messages), answered by operation
// name from the boards' posts kept in memory, for the member whose access token a request carries.
package stubserver

import com.google.gson.JsonObject

/**
 * Answers each social/graphql request by taking the operation name from the body's operationName,
 * or else from operationName applied to the query text, and dispatching it in operation. That
 * method reads and changes the in-memory posts, with their comments and likes, and the messages
 * list. A Refusal thrown inside an operation, such as signedIn with no member or an unknown name,
 * still gives HTTP 200, with data null and the refusal's message under errors. Post, comment and
 * message ids all come from the one counter ids. A message is added only when a member other than
 * the post's author likes it or comments on it, and deleting a post also removes its messages.
 */
class Social(private val server: StubServer) : Service {
    private class Post(val id: String, val boardId: String, val author: Member, var content: String, val anonymous: Boolean, val createdAt: Long) {
        val likes = mutableSetOf<Member>()
        val comments = mutableListOf<Comment>()
    }

    private class Comment(val id: String, val post: Post, val author: Member, val message: String, val createdAt: Long) {
        val likes = mutableSetOf<Member>()
    }

    /** What a member is told of: a like or a comment on one of its posts. */
    private class Message(val id: String, val to: Member, val from: Member, val post: Post, val comment: Comment?, val createtime: Long)

    private val posts = mutableListOf<Post>()
    private val messages = mutableListOf<Message>()
    private var ids = 0

    override fun answer(request: Request): Reply? {
        if (request.path != "social/graphql") return null
        val variables = request.json.getAsJsonObject("variables") ?: JsonObject()
        val name = request.json.get("operationName")?.takeUnless { it.isJsonNull }?.asString ?: operationName(request.text("query"))
        return try {
            ok(mapOf("data" to operation(name, Variables(variables), server.memberOf(request))))
        } catch (refusal: Refusal) {
            ok(mapOf("data" to null, "errors" to listOf(mapOf("message" to refusal.message))))
        }
    }

    private class Variables(val json: JsonObject) {
        fun text(name: String): String = json.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        fun count(name: String): Int = json.get(name).asInt
    }

    private fun operation(name: String?, variables: Variables, member: Member?): Map<String, Any?> = when (name) {
        "GetLatestPosts" -> board(variables, "posts", member) { posts.filter { post -> post.boardId == it }.asReversed() }
        "GetMyPosts" -> board(variables, "my_posts", member) { posts.filter { post -> post.boardId == it && post.author == signedIn(member) }.asReversed() }
        "GetPopularPosts" -> board(variables, "trends", member) {
            posts.filter { post -> post.boardId == it }.sortedByDescending { post -> post.likes.size + post.comments.size }
        }
        "GetPost" -> mapOf("get_post" to posts.find { it.id == variables.text("post_id") }?.let { post ->
            mapOf("id" to post.id, "content" to post.content, "created_at" to post.createdAt, "like_count" to post.likes.size,
                "comment_count" to post.comments.size, "liked" to (member in post.likes), "anonymous" to post.anonymous,
                "my_post" to (post.author == member), "hide" to false, "from" to author(post))
        })
        "GetPostComment" -> mapOf("get_post" to posts.find { it.id == variables.text("post_id") }?.let { post ->
            mapOf("comments" to page(post.comments, variables.text("after"), variables.count("first"), { it.id }) { comment ->
                mapOf("created_at" to comment.createdAt, "from" to user(comment.author), "id" to comment.id,
                    "message" to comment.message, "like_count" to comment.likes.size, "liked" to (member in comment.likes))
            })
        })
        "GetMessages" -> mapOf("get_messages" to page(messages.filter { it.to == signedIn(member) }.asReversed(),
            variables.text("after"), variables.count("first"), { it.id }) { message ->
            if (message.comment == null) {
                mapOf("__typename" to "LikeMessageType", "id" to message.id, "type" to "LIKE", "from" to user(message.from),
                    "post" to mapOf("id" to message.post.id), "createtime" to message.createtime)
            } else {
                mapOf("__typename" to "CommentMessageType", "id" to message.id, "type" to "COMMENT",
                    "comment" to mapOf("post_id" to message.post.id, "message" to message.comment.message, "from" to user(message.from)),
                    "createtime" to message.createtime)
            }
        })
        "CreatePost" -> {
            val input = variables.json.getAsJsonObject("post")
            val author = signedIn(member)
            val edited = input.get("id")?.takeUnless { it.isJsonNull }?.asString?.let { id -> post(id).also { if (it.author != author) throw Refusal(403, 403, "not your post") } }
            val post = edited?.apply { content = input.get("content").asString }
                ?: Post(nextId(), input.get("board_id")?.asString.orEmpty(), author, input.get("content").asString,
                    input.get("anonymous")?.asBoolean ?: false, now()).also { posts += it }
            mapOf("create_or_update_post" to mapOf("content" to post.content, "created_at" to post.createdAt, "id" to post.id))
        }
        "DeletePost" -> mapOf("delete_post" to posts.removeIf { it.id == variables.text("post_id") && it.author == signedIn(member) }
            .also { deleted -> if (deleted) messages.removeIf { it.post.id == variables.text("post_id") } })
        "CreateComment" -> {
            val post = post(variables.text("post_id"))
            val comment = Comment(nextId(), post, signedIn(member), variables.text("message"), now())
            post.comments += comment
            if (post.author != comment.author) messages += Message(nextId(), post.author, comment.author, post, comment, comment.createdAt)
            mapOf("comment_on_post" to mapOf("created_at" to comment.createdAt, "id" to comment.id, "message" to comment.message, "from" to user(comment.author)))
        }
        "DeleteComment" -> mapOf("delete_comment" to posts.any { post ->
            post.comments.removeIf { it.id == variables.text("comment_id") && it.author == signedIn(member) }
        })
        "LikePost" -> post(variables.text("post_id")).let { post ->
            val liked = like(post.likes, signedIn(member), variables.json.get("is_like").asBoolean)
            if (liked && post.author != member) messages += Message(nextId(), post.author, member!!, post, null, now())
            mapOf("like_post" to liked)
        }
        "LikeComment" -> {
            val comment = posts.flatMap { it.comments }.find { it.id == variables.text("comment_id") } ?: throw Refusal(404, 404, "no such comment")
            mapOf("like_comment" to like(comment.likes, signedIn(member), variables.json.get("is_like").asBoolean))
        }
        else -> throw Refusal(400, 400, "unknown operation $name")
    }

    /** is_like true likes (once: liking again keeps the one like), false takes it back; the answer is whether the member likes it now. */
    private fun like(likes: MutableSet<Member>, member: Member, isLike: Boolean): Boolean =
        if (isLike) likes.add(member).let { true } else likes.remove(member).let { false }

    private fun board(variables: Variables, field: String, member: Member?, select: (String) -> List<Post>): Map<String, Any?> {
        val boardId = variables.text("board_id")
        val connection = page(select(boardId), variables.text("after"), variables.count("post_count"), { it.id }) { post ->
            mapOf("id" to post.id, "content" to post.content, "created_at" to post.createdAt, "like_count" to post.likes.size,
                "liked" to (member in post.likes), "anonymous" to post.anonymous, "my_post" to (post.author == member),
                "comment_count" to post.comments.size, "from" to author(post))
        }
        return mapOf("get_board" to mapOf("name" to boardId, "id" to boardId, field to connection))
    }

    /**
     * A connection's page: the [first] items after the cursor [after] (from the start when empty). Each edge's cursor
     * is its page's end, so that any edge's cursor brings the next page: the app sends back the first edge's for the
     * posts and the messages, the last edge's for the comments.
     */
    private fun <T> page(items: List<T>, after: String, first: Int, cursor: (T) -> String, node: (T) -> Map<String, Any?>): Map<String, Any?> {
        val start = if (after.isEmpty()) 0 else items.indexOfFirst { cursor(it) == after } + 1
        val edges = items.drop(start).take(first)
        return mapOf(
            "edges" to edges.map { mapOf("cursor" to cursor(edges.last()), "node" to node(it)) },
            "totalCount" to items.size
        )
    }

    private fun author(post: Post): Map<String, Any?> =
        if (post.anonymous) mapOf("nickname" to null, "profile_pic" to null) else mapOf("nickname" to post.author.nickName, "profile_pic" to post.author.imagePath)

    private fun user(member: Member): Map<String, Any?> =
        mapOf("id" to member.id.toString(), "nickname" to member.nickName, "profile_pic" to member.imagePath)

    private fun post(id: String): Post = posts.find { it.id == id } ?: throw Refusal(404, 404, "no such post")

    private fun signedIn(member: Member?): Member = member ?: throw Refusal(401, 401, "unauthorized")

    private fun nextId() = (++ids).toString()

    private fun now() = System.currentTimeMillis() / 1000
}
