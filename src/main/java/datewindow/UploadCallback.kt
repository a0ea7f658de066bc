package datewindow

/**
 * The date window that the log-data recorder seeds its database with: the pattern, now and the
 * day offsets.
 */
class UploadCallback : SeedValues {

  override val first: ValueSource
  override val second: ValueSource
  val third: Array<DayOffset>

  override val rest: Array<out ValueSource> get() = third

  /**
   * Pairs the pattern and now sources with the given day offsets.
   */
  constructor(first: Array<DayOffset>) {
    this.first = PatternValue.DefaultPattern
    this.second = NowValue.Now
    this.third = first
  }
}
