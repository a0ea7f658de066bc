package datewindow

/**
 * NowValue represents the datetime of now.
 */
abstract class NowValue : ValueSource {
  /**
   * Fixed to the literal "now" for every instance of this type.
   */
  final override val value: String = "now"

  object Now : NowValue()
}
