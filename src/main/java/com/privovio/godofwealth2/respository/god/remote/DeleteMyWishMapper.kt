/*
 * Maps a Retrofit response for deleting a wish to a Result<String>. Unlike the become-member
 * mappers, missing data does not make the call fail.
 */
package com.privovio.godofwealth2.respository.god.remote

import com.privovio.godofwealth2.repository.god.remote.api.deletemywish.DeleteMyWishResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import retrofit2.HttpException
import retrofit2.Response

object DeleteMyWishMapper : (Response<DeleteMyWishResponseBody>) -> Result<String> {
    override fun invoke(response: Response<DeleteMyWishResponseBody>): Result<String> {
        return if (response.isSuccessful) {

            // A present body with null data yields a success holding an empty string, while a
            // missing body fails with EmptyBodyException.
            response.body()?.let { responseBody ->
                Result.success(responseBody.data ?: "")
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
