package com.privovio.godofwealth2.respository.god.remote

import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import retrofit2.HttpException
import retrofit2.Response

object BecomeMemberMapper : (Response<BecomeMemberResponseBody>) -> Result<Any> {
    override fun invoke(response: Response<BecomeMemberResponseBody>): Result<Any> {
        return if (response.isSuccessful) {
            val responseBody = response.body()

            if (responseBody != null) {
                val result = responseBody.data
                if (result != null) {
                    Result.success(result)
                } else {
                    // A body with null data still fails, so a success never wraps null.
                    Result.failure(UnsupportedOperationException())
                }
            } else {
                Result.failure(EmptyBodyException())
            }

        } else {
            if(response.code() == 400) {
                Result.failure(TodoException(response.errorBody()))
            } else {
                Result.failure(HttpException(response))
            }
        }
    }

}
