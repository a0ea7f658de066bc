/*
 * Day offset value source; the defaults produce the string "-7 days".
 */
package datewindow

abstract class DayOffset(final override val value: String) : ValueSource {
  data class Days(
    val number: Int = 7,
    val sign: String = "-"
  ) : DayOffset("$sign$number days")
}
