/*
 * Maps a Retrofit response for updating the god lamp to a Result carrying the whole
 * UpdateGodLampResponseBody, not just one field of it.
 */
package com.privovio.godofwealth2.respository.god.remote

import com.privovio.godofwealth2.repository.god.remote.api.updatelamp.UpdateGodLampResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import retrofit2.HttpException
import retrofit2.Response

object UpdateGodLampMapper : (Response<UpdateGodLampResponseBody>) -> Result<UpdateGodLampResponseBody> {
    override fun invoke(response: Response<UpdateGodLampResponseBody>): Result<UpdateGodLampResponseBody> {
        return if (response.isSuccessful) {

            response.body()?.let { responseBody ->
                Result.success(responseBody)
            } ?: Result.failure(EmptyBodyException())

        } else {
            if(response.code() == 400) {
                Result.failure(TodoException(response.errorBody()))
            } else {
                Result.failure(HttpException(response))
            }
        }
    }

}
