/*
 * A result that is either empty or a failure whose ErrorType defaults to SERVER_ERROR.
 */
package app.result2

import login.ErrorType

sealed class CodeResult {
    object EmptyResult : CodeResult()

    data class Failure(
        val code: ErrorType = ErrorType.SERVER_ERROR,
    ) : CodeResult()
}
