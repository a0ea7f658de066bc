/*
 * Closed set of three singleton outcomes, so a when over them is exhaustive.
 */
package app.explain.model

sealed class ExplainResult {

    object ExplainResultFirst : ExplainResult()

    object ExplainResultSecond : ExplainResult()

    object ExplainResultThird : ExplainResult()
}
