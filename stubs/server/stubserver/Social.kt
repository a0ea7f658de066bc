// The god app's GraphQL endpoint of the stub server (see StubServer.kt): the operations of the
// Apollo classes and of the queries sent as plain JSON, answered by operation name.
package stubserver

class Social(private val server: StubServer) : Service {
    override fun answer(request: Request): Reply? = null
}
