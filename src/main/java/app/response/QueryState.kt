package app.response

import com.apollographql.apollo3.api.c
import com.apollographql.apollo3.api.c0_2

/**
 * Keeps the request as given. D must extend c0_2.a_2.
 */
class QueryState<D : c0_2.a_2>(val request: c<D>) : Result
