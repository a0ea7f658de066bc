// Stand-in for the app's servers (they can't be had here): one plain HTTP server on 127.0.0.1 that
// serves the endpoints and GraphQL operations that the app's clients call, in their wire format,
// keeping its state in memory and computing each answer from the requests that it got. A JUnit rule:
// it starts before each test (or the start command's run) and sets the app's one server setting,
// the system property ServerAddress.PROPERTY, to its address; the app's addresses then lead here.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privovio.godofwealth2.di.ServerAddress
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class StubServer : ExternalResource() {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).also { port = it.address.port }
    val url = "http://127.0.0.1:${server.address.port}/"

    /** The members, by id; each knows its account names, password hash and tokens. */
    val members = mutableListOf<Member>()

    /** What the server sent by mail or SMS: the last verification code for each address. */
    val sentCodes = mutableMapOf<String, String>()

    /** What the notification and log-data endpoints were sent: (path, body) and each API report. */
    val notifications = mutableListOf<Pair<String, JsonObject>>()
    val logRecords = mutableListOf<JsonObject>()

    /** The app's products on sale, the receipt tokens that count as paid, and each authorization's
     * end (epoch seconds) by "memberGuid/Type/id": all empty unless a test's own call fills them. */
    val products = mutableListOf<String>()
    val paidReceipts = mutableSetOf<String>()
    val authorizations = mutableMapOf<String, Long>()

    /** Each request that it answered, as "METHOD path". */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val services = listOf(Backend(this), GodServer(this), Social(this))

    override fun before() {
        server.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, url)
    }

    override fun after() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.stop(0)
    }

    companion object {
        /** One port for a run's tests: the app's static clients (the log-data recorder's) keep the first address. */
        private var port = 0
    }

    fun newMember(): Member = Member(members.size + 1).also { members += it }

    /** The member whose access token a request carries, if any. */
    fun memberOf(request: Request): Member? = request.bearer?.let { token -> members.find { token in it.accessTokens } }

    fun member(request: Request): Member = memberOf(request) ?: throw Refusal(401, 401, "unauthorized")

    private fun answer(exchange: HttpExchange) {
        val request = Request(exchange)
        requests += "${request.method} ${request.path}"
        val reply = try {
            services.firstNotNullOfOrNull { it.answer(request) } ?: throw Refusal(404, 404, "no such endpoint")
        } catch (refusal: Refusal) {
            Reply(refusal.status, gson.toJson(mapOf("error" to mapOf("code" to refusal.code, "message" to refusal.message))))
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if ("Content-Type" !in reply.headers) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        exchange.responseBody.write(reply.bytes)
    }
}

/** A member of the backend: its account names, its password's MD5 and its tokens. */
class Member(val id: Int, var email: String? = null, var cellphone: String? = null, var passwordHash: String? = null) {
    val guid: String = UUID.randomUUID().toString()
    var socialToken: String? = null
    var isNew = true
    var nickName = ""
    var imagePath = ""
    var advertisingId: String? = null
    var deviceToken = ""
    var headImage: ByteArray? = null
    var lamp: Map<String, Any?>? = null
    var wish: MutableMap<String, Any?>? = null
    var paid = false
    var donatedAmount = 0
    val registerTime = System.currentTimeMillis() / 1000
    val accessTokens = mutableListOf<String>()
    val refreshTokens = mutableListOf<String>()
}

class Request(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath.removePrefix("/")
    val query: Map<String, String> = fields(exchange.requestURI.rawQuery)
    val bytes: ByteArray = exchange.requestBody.readBytes()
    val body: String = bytes.decodeToString()
    val bearer: String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
    val contentType: String = exchange.requestHeaders.getFirst("Content-Type").orEmpty()

    /** The fields of a form body. */
    val form: Map<String, String> by lazy { fields(body) }

    /** The JSON object of the body. */
    val json: JsonObject by lazy { JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject }

    fun text(name: String): String = json.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun fields(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=").decoded() to it.substringAfter("=").decoded() }

    private fun String.decoded() = URLDecoder.decode(this, "UTF-8")
}

class Reply(val status: Int, body: String, val headers: Map<String, String> = emptyMap(), val bytes: ByteArray = body.toByteArray())

/** An error answer in the backend's form, {"error":{"code","message"}}. */
class Refusal(val status: Int, val code: Int, message: String) : Exception(message)

/** One server's endpoints: its answer to a request, or null when the path isn't its own. */
interface Service {
    fun answer(request: Request): Reply?
}

val gson: Gson = GsonBuilder().serializeNulls().create()

fun ok(value: Any = emptyMap<String, Any>()) = Reply(200, gson.toJson(value))
