/*
 * Contract for one step that turns a request into a response flow.
 */
package app.apollo.intercept

import com.apollographql.apollo3.api.ApolloRequest
import kotlinx.coroutines.flow.Flow

interface Interceptor {
    fun intercept(request: ApolloRequest<*>, chain: InterceptorChain): Flow<*>
}
