/*
 * Implements FortuneResultApi by calling FortuneApi.getFortune on the IO dispatcher and folding
 * the outcome into a Result. Unlike the mappers here, it throws inside runCatching, so exceptions
 * raised by the call itself are captured as failures too.
 */
package com.privovio.godofwealth2.respository.god.remote

import app.remote.api.FortuneApi
import app.remote.api.FortuneResultApi
import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class RemoteFortuneWeb(
    private val api: FortuneApi
) : FortuneResultApi {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun getDailyFortune(star: String): Result<GetFortuneResponseBody> {
        // withContext returns the Result built by runCatching, so callers of getDailyFortune need
        // no try/catch.
        return withContext(dispatcher){
            runCatching {
                val response = api.getFortune(star)

                if(response.isSuccessful) {
                    // A 2xx response with no body is turned into EmptyBodyException rather than a
                    // null success.
                    response.body() ?: throw EmptyBodyException()

                } else {
                    if(response.code() == 400) {
                        throw TodoException(response.errorBody())
                    } else {
                        throw HttpException(response)
                    }

                }
            }
        }
    }

}
