/*
 * Maps a Retrofit response carrying BecomeMemberWithoutReceiptResponseBody to a Kotlin Result. A
 * success holds the body's data, and a failure holds an exception chosen by where the response
 * fell short.
 */
package com.privovio.godofwealth2.respository.god.remote

import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberWithoutReceiptResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import retrofit2.HttpException
import retrofit2.Response

object BecomeMemberWithoutReceiptMapper : (Response<BecomeMemberWithoutReceiptResponseBody>) -> Result<Any> {
    override fun invoke(response: Response<BecomeMemberWithoutReceiptResponseBody>): Result<Any> {
        return if (response.isSuccessful) {
            val responseBody = response.body()

            if (responseBody != null) {
                val result = responseBody.data
                if (result != null) {
                    Result.success(result)
                } else {
                    // Reached on a 2xx response whose body parsed but whose data is null.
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
