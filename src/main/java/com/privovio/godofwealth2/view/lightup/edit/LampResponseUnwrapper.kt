/*
 * Unwraps a Kotlin Result: a success yields the response body, while a failure rethrows its stored
 * exception to the caller.
 */
package com.privovio.godofwealth2.view.lightup.edit

import com.privovio.godofwealth2.repository.god.remote.api.updatelamp.UpdateGodLampResponseBody

object LampResponseUnwrapper : ((Result<UpdateGodLampResponseBody>) -> UpdateGodLampResponseBody) {

    override fun invoke(result: Result<UpdateGodLampResponseBody>): UpdateGodLampResponseBody {
        return result.getOrThrow()
    }

}
