/*
 * Marker interface: an Event subtype that adds no members of its own.
 */
package app.response

interface Result : Event
