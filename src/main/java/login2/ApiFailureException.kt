package login2

import login.ApiAction
import login.ErrorType

/**
 * the exception used by api failure.
 */
class ApiFailureException(val eventCode: ErrorType, val apiAction: ApiAction) : Exception("${apiAction.name} is failed, and the reason is ${eventCode.name}")
