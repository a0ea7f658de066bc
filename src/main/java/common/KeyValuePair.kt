/*
 * Another name for Kotlin's Pair; values made under either name are interchangeable.
 */
package common

typealias KeyValuePair<A, B> = Pair<A, B>
