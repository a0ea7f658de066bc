/*
 * Singleton Result for an empty state; it carries no data.
 */
package app.response

object EmptyState : Result
