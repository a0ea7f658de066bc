/*
 * An outcome that is either a success with an optional Bundle or a failure holding a throwable.
 */
package app.result2

import android.os.Bundle

sealed class Result {
  data class Success(val bundle: Bundle?) : Result()
  data class Failure(val throwable: Throwable) : Result()
}
