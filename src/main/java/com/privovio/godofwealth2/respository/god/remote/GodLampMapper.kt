package com.privovio.godofwealth2.respository.god.remote

import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody
import retrofit2.HttpException
import retrofit2.Response

object GodLampMapper : (Response<GetGodLampResponseBody>) -> Result<Any?> {
    override fun invoke(response: Response<GetGodLampResponseBody>): Result<Any?> {
        return if (response.isSuccessful) {

            // Safe calls let a null data or me still succeed, with null as the value; only a
            // missing body fails.
            response.body()?.let { responseBody ->
                Result.success(responseBody.data?.me?.godLamp)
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
