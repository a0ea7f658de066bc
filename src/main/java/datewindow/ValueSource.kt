package datewindow

/**
 * ValueSource represent the string value, basically, we need to know the type of the value
 * source. It might be 1.) days offset 2.) datetime of now 3.) just plain pattern that's going to implicit
 * cast into string.
 */
interface ValueSource {
  /**
   * Each implementation fixes this string, for example "now" or "%s".
   */
  val value: String
}
