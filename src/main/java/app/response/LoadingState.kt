/*
 * Singleton Result for a loading state; it carries no data.
 */
package app.response

object LoadingState : Result
