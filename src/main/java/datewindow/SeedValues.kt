package datewindow

/**
 * The values written when the log-data recorder's database opens: two sources and the rest.
 */
interface SeedValues {
  val first: ValueSource
  val second: ValueSource
  val rest: Array<out ValueSource>
}
