/*
 * Maps a Retrofit response for updating a wish to a Result whose value is the first element of the
 * body's data.
 */
package com.privovio.godofwealth2.respository.god.remote

import com.privovio.godofwealth2.repository.god.remote.api.updatemywish.UpdateMyWishResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import retrofit2.HttpException
import retrofit2.Response

object UpdateMyWishMapper : (Response<UpdateMyWishResponseBody>) -> Result<Any> {
    override fun invoke(response: Response<UpdateMyWishResponseBody>): Result<Any> {
        return if (response.isSuccessful) {

            // Null or empty data yields a success holding an empty list instead, so the value's
            // type varies. For data [a, b], the value is a.
            response.body()?.let { responseBody ->
                Result.success(responseBody.data?.firstOrNull() ?: emptyList<Any>())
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
