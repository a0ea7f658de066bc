/*
 * Defines a Throwable subclass that carries only a GraphQL error message.
 */
package errors

class GraphQlException(message: String) : Throwable(message)
