package datewindow

/**
 * PatternValue represents a value that hasn't been formatted.
 */
abstract class PatternValue : ValueSource {
  /**
   * Always "%s", so this value stays an unformatted placeholder.
   */
  final override val value: String = "%s"

  object DefaultPattern : PatternValue()
}
