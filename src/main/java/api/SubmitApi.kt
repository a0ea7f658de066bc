/*
 * Declares one suspending submit of an ApiLogReport, returning a Result.
 */
package api

import app.report.model.ApiLogReport

interface SubmitApi {
    suspend fun submit(body: ApiLogReport):Result<Unit>
}
