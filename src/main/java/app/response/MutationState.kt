package app.response

import com.apollographql.apollo3.api.c
import com.apollographql.apollo3.api.c0_2

/**
 * Has the same shape as QueryState but is a distinct class, so a type check separates them.
 */
class MutationState<D : c0_2.a_2>(val request: c<D>) : Result
