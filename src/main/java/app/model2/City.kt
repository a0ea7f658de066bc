/*
 * A named city with the areas that belong to it.
 */
package app.model2

data class City(
  val name: String,
  val area: List<Area>
)
