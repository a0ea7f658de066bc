/*
 * Data holder pairing a number with a canExplainSign flag; equality compares both.
 */
package app.explain.model

data class ExplainPoemAuth(
    val number: Int,
    val canExplainSign: Boolean,
)
