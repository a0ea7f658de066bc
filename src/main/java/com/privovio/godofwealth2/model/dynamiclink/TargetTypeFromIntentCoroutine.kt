/*
 * Finds which page the link that started the app points to. invoke blocks until the Firebase fetch
 * finishes, reads the query parameters of the deep link, normalizes the type code and maps it to a
 * TargetType. Because Tasks.await blocks, invoke has to run off the main thread, where Tasks.await
 * throws. Types 8, 9 and 12 are built from the parameter JSON with the helper's Gson. The other
 * known codes map to fixed pages.
 */
package com.privovio.godofwealth2.model.dynamiclink

import android.content.Intent

import com.privovio.godofwealth2.model.notification.TargetType
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonSyntaxException

import org.json.JSONObject

import logging.AppLogger

/**
 * 由動態連結的 [Intent] 解析出所要導向的頁面
 */
class TargetTypeFromIntentCoroutine(
    private val helper: DynamicLinkHelper,
    private val intent: Intent
) {

    fun invoke(): TargetType? {
        // Stays null when the fetch yields nothing, the link has no deep link, or numericType matches none
        // of the cases below.
        var targetType: TargetType? = null
        // A failed fetch comes back from Tasks.await as an ExecutionException. Nothing here
        // catches it, so it reaches the caller. A null result skips the whole block.
        Tasks.await(
            helper.dynamicLinks
                .getDynamicLink(intent)
        )?.apply {
            // A link with no deep link Uri leaves targetType null.
            link?.let { uri ->

                val type = uri.getQueryParameter("targetType") ?: ""
                var parameter = uri.getQueryParameter("parameter") ?: ""
                val postType = uri.getQueryParameter("type") ?: ""
                val postId = uri.getQueryParameter("postId") ?: ""


                var numericType = type
                // Example: targetType=0 with parameter {"type":"5"} gives numericType "5" and
                // parameter "{}". If parameter is not valid JSON, the exception is caught and
                // numericType stays "0".
                if (type == "0" && parameter.isNotEmpty()) {//type 放在 parameter 的 json 內時，取出並自 parameter 移除
                    try {
                        JSONObject(parameter).apply {
                            // optString also turns a JSON number into text, so {"type":8} still
                            // yields "8". Without a "type" key the result is "0".
                            numericType = optString("type", "0")
                            try {
                                remove("type")
                                parameter = toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Example: type=12&postId=345 with no parameter gives parameter {"postId":"345"}
                // and numericType "12". An absent postId is stored as "". This does not fire when
                // the step above left a non-empty parameter, even "{}".
                if (postType == "12" && parameter.isEmpty()) {//單一文章連結：以 postId 組成 parameter
                    parameter = JSONObject().apply {
                        put("postId", postId)
                    }.toString()
                    numericType = postType
                }
                AppLogger.log("Link target type:$numericType, parameter:$parameter")
                // There is no else branch. Any other code, including 14 and 15, which the
                // notification path does handle, leaves targetType null.
                when (numericType) {
                    "0" ->  { //主頁
                        targetType = TargetType.MainPage
                    }
                    "1" ->  { //萬年曆
                        targetType = TargetType.AlmanacPage
                    }
                    "2" ->  { //點燈頁
                        targetType = TargetType.LightUpPage
                    }
                    "3" ->  { //個人中心
                        targetType = TargetType.AccountPage
                    }
                    "4" ->  { //上香頁
                        targetType = TargetType.IncenseStickPage
                    }
                    "5" ->  { //祈願頁
                        targetType = TargetType.WishPage
                    }
                    "6" ->  { //搖簽積木頁
                        targetType = TargetType.DivinationBlockPage
                    }
                    "7" ->  { //求籤頁
                        targetType = TargetType.SeekSignPage
                    }
                    "8" ->  { //跳轉到內部瀏覽器(內嵌頁面)
                        // A thrown JsonSyntaxException or a null result both fall back to MainPage.
                        targetType = try {
                            // An empty parameter makes Gson return null, which also ends in
                            // MainPage.
                            helper.gson.fromJson(parameter, TargetType.WebView::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        } ?: TargetType.MainPage
                    }
                    "9" ->  { //開啟外部瀏覽器(browser)
                        targetType = try {
                            // Same fallback rule as the internal web view case.
                            helper.gson.fromJson(parameter, TargetType.Browser::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        } ?: TargetType.MainPage
                    }
                    "10" ->  { //開運頁面
                        targetType = TargetType.FortunePage
                    }
                    "11" ->  { //搖籤-抽獎頁面
                        targetType = TargetType.LotteryPage
                    }
                    "12" ->  { //導向單一文章(帶入文章Id)
                        // A thrown JsonSyntaxException or a null result fall back to ForumPage, not MainPage, so
                        // the user still lands in the forum.
                        targetType = try {
                            // When parameter was built from postId above, its only field is
                            // postId, stored as a string.
                            helper.gson.fromJson(parameter, TargetType.SingleArticlePage::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        } ?: TargetType.ForumPage
                    }
                    "13" ->  { //開啟論壇
                        targetType = TargetType.ForumPage
                    }
                }
            }
        }
        return targetType
    }
}
