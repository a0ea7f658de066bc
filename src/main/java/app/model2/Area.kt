/*
 * Holds the name of an area listed under a City.
 */
package app.model2

data class Area(
  val name: String
)
