/*
 * Exception with a fixed message, for a server reply that has no body.
 */
package app.net.errors

class NoResponseBodyException : Exception("No response body from server")
