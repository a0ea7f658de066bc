/*
 * Result that holds an Apollo request for an operation with data type D.
 */
package app.response

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

class MutationState<D : Operation.Data>(val request: ApolloRequest<D>) : Result
