/*
 * Which direction is better for a metric; toString gives the upper-case raw name.
 */
package app.metric

enum class Ordering(private val rawValue: String) {
  LowerIsBetter("LOWER_IS_BETTER"),
  HigherIsBetter("HIGHER_IS_BETTER");

  override fun toString(): String {
    return rawValue
  }
}
