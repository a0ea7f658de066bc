/*
 * IOException carrying a code and a message; as a data class, it compares both fields for
 * equality.
 */
package app.net.errors

import java.io.IOException

data class ServerException(
    val code: Int,
    override val message: String
) : IOException()
