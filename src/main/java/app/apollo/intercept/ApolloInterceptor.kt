/*
 * Sends Apollo requests whose operation matches one of two types to the transport, and runs the
 * resulting flow on the given dispatcher. The chain is never consulted.
 */
package app.apollo.intercept

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.g0_2
import com.apollographql.apollo3.api.y_2
import com.apollographql.apollo3.network.http.f
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import transport.RequestTransport

class ApolloInterceptor(
    engine: f,
    engine2: RequestTransport,
    private val dispatcher: CoroutineDispatcher
) : Interceptor {
    private val engine: RequestTransport = engine

    override fun intercept(request: ApolloRequest<*>, chain: InterceptorChain): Flow<*> {
        // Both matched types go to the same transport. Any other operation throws
        // IllegalStateException with an empty message.
        return when (request.operation) {
            is g0_2<*> -> {
                engine.execute(request)
            }
            is y_2<*> -> {
                engine.execute(request)
            }
            else -> error("")
        }.flowOn(dispatcher)
    }
}
