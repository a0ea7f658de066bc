/*
 * Returns a response's body only after checkResponse with the given Gson passes, so an error
 * response throws before the empty-body check.
 */
package response

import com.google.gson.Gson
import handler.checkResponse
import retrofit2.Response

/**
 * 取出成功回應的內容；錯誤回應丟出 ServerException，沒有內容丟出 NoSuchElementException
 */
object ResponseParser {
    fun parse(response: Response<*>, gson: Gson): Any {
        response.checkResponse(gson)
        return response.body() ?: throw NoSuchElementException("empty body")
    }
}
