package response

import app.net.errors.ServerException
import com.google.gson.Gson
import com.privovio.backend2.base.model.response.error.CMoneyError
import handler.checkResponse
import retrofit2.Response

/**
 * Checks of a backend answer: the HTTP status, the body's presence and the error that a body carries.
 */
object ResponseHelper {
    fun checkResponse(response: Response<*>) = response.checkResponse(Gson())

    fun <T> requireBody(response: Response<T>): T =
        response.body() ?: throw NoSuchElementException("empty body")

    fun checkError(body: CMoneyError) {
        val error = body.error ?: return
        throw ServerException(error.code ?: 0, error.message.orEmpty())
    }
}
