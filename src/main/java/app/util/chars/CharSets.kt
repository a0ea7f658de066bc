/*
 * Character lists: the digits, the ASCII letters lowercase then uppercase, and the 62 letters
 * followed by the digits.
 */
package app.util.chars

object CharSets {
    val digits = ('0'..'9').toList()
    val letters = ('a'..'z') + ('A'..'Z')
    val alphanumeric = letters + digits
}
