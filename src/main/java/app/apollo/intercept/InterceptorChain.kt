/*
 * Holds the interceptor list and the current position within it.
 */
package app.apollo.intercept

class InterceptorChain(
    val interceptors: List<Interceptor>,
    val index: Int
)
