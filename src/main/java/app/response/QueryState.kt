package app.response

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

/**
 * Keeps the request as given. D must extend Operation.Data.
 */
class QueryState<D : Operation.Data>(val request: ApolloRequest<D>) : Result
