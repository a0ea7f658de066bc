/*
 * Maps a Retrofit response whose body is a plain list to a Result that passes the list through
 * unchanged.
 */
package com.privovio.godofwealth2.respository.god.remote

import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import retrofit2.HttpException
import retrofit2.Response

object ListResponseMapper : (Response<List<Any>>) -> Result<List<Any>> {
    override fun invoke(response: Response<List<Any>>): Result<List<Any>> {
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
