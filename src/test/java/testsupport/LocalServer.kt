package testsupport

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import network.HttpClient
import org.junit.rules.ExternalResource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/**
 * A test's HTTP server on 127.0.0.1 (a JUnit rule: it stops after each test). [start] answers each request
 * under [path] with the status and reply that the handler gives for the exchange and its request body.
 */
class LocalServer : ExternalResource() {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}/"
    val retrofit: Retrofit get() = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()

    fun start(path: String = "/", handle: (HttpExchange, String) -> Pair<Int, String>) {
        server.createContext(path) { exchange ->
            val (status, reply) = handle(exchange, exchange.requestBody.readBytes().decodeToString())
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun after() = server.stop(0)

    /** The backend client with its domain at this server, and [accessToken] as the member's token when given. */
    fun httpClient(accessToken: String? = null): HttpClient {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val backendSetting = BackendSetting(BackendSettingLocalDataSource(context))
        backendSetting.domainUrl = url
        val jwtSetting = JwtSetting(JwtSettingLocalDataSource(context))
        accessToken?.let { jwtSetting.accessToken = AccessToken(it) }
        return HttpClient(HttpClient.AuthConfig(backendSetting, jwtSetting))
    }
}
