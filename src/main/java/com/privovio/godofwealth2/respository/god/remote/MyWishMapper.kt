package com.privovio.godofwealth2.respository.god.remote

import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import com.privovio.godofwealth2.repository.god.remote.graphql.getmywish.GetMyWishResponseBody
import retrofit2.HttpException
import retrofit2.Response

object MyWishMapper : (Response<GetMyWishResponseBody>) -> Result<Any?> {
    override fun invoke(response: Response<GetMyWishResponseBody>): Result<Any?> {
        return if (response.isSuccessful) {

            // Null data gives a success holding null rather than a failure; EmptyBodyException is
            // kept for a missing body.
            response.body()?.let { responseBody ->
                Result.success(responseBody.data?.wish)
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
