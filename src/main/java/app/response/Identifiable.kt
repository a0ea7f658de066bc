/*
 * Event subtype exposing an optional string id, which implementers may return as null.
 */
package app.response

interface Identifiable : Event {
    val id: String?
}
