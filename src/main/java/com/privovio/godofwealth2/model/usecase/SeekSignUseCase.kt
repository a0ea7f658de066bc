/*
 * Drives the seek-sign flow. It throws a random block to confirm a sign, fetches a poem number
 * from the remote repository and caches it with a timestamp, reads that cached result back, and
 * looks up the matching share text in a bundled JSON asset. Fetching and reading share one
 * preference key, so getSeekSignLastResult returns whatever the last successful getSeekSignResult
 * stored. All storage, network and asset work runs on Dispatchers.IO. Fetch and share-text
 * failures come back as failed Result values instead of being thrown.
 */
package com.privovio.godofwealth2.model.usecase

import android.content.res.AssetManager
import com.privovio.godofwealth2.model.data.divinationblock.BlockType
import com.privovio.godofwealth2.model.data.seeksign.SeekSignBlockResult
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import com.privovio.godofwealth2.model.data.seeksign.ShareText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SeekPreferences
import app.remote.api.LoginRepository
import java.util.Calendar
import kotlin.random.Random

/**
 * 問籤業務邏輯
 */
class SeekSignUseCase(private val poemRepository: LoginRepository,
                      private val gson: Gson,
                      private val assetManager: AssetManager,
                      private val preferences: SeekPreferences) {

    /**
     * 擲筊確認籤號: half the throws are a Tie (the sign is confirmed), a quarter each Good or Bad,
     * the same odds as the divination-block screen.
     */
    fun drawSeekSignBlockResult(): SeekSignBlockResult {
        // nextInt(1, 101) excludes the upper bound, so luck falls in 1..100.
        val luck = Random(System.currentTimeMillis()).nextInt(1, 101)
        // Values 1..50 fall to else and give Tie. For example, 30 gives Tie, 60 gives Good and 90
        // gives Bad.
        val type = when (luck) {
            in 51..75 -> BlockType.Good
            in 76..100 -> BlockType.Bad
            else -> BlockType.Tie
        }
        return SeekSignBlockResult(type)
    }

    /**
     * 取上一次問籤結果，無則回傳 [SeekSignResult.EMPTY]
     *
     * @return [SeekSignResult]
     */
    suspend fun getSeekSignLastResult(): SeekSignResult {
        return withContext(Dispatchers.IO) {
            // A missing key reads as the empty default, which the next check maps to
            // SeekSignResult.EMPTY.
            val json = preferences.prefs.getString("seek_sign_last_result", "")!!
            if (json.isEmpty()) {
                SeekSignResult.EMPTY
            } else {
                gson.fromJson(json, SeekSignResult::class.java)
            }
        }
    }

    /**
     * 取得詩籤號碼
     *
     * @return [Result]
     */
    suspend fun getSeekSignResult(): Result<SeekSignResult> {
        return withContext(Dispatchers.IO) {
            // mapCatching passes on any failure from getPoemNumber. It also turns a response with
            // a null number into a failed Result through the thrown exception.
            poemRepository
                .getPoemNumber()
                .mapCatching {
                    // 回應
                    it.number?.let { number ->
                        // 號碼 暫存起來
                        SeekSignResult(
                            number, Calendar.getInstance().timeInMillis
                        )
                    } ?: kotlin.run {
                        // 回應錯誤
                        throw IllegalArgumentException("取得詩籤號碼失敗")
                    }
                }
                .onSuccess {
                    // onSuccess runs only for a successful result, so a failed fetch leaves the
                    // previously cached result in place.
                    val json = gson.toJson(it, SeekSignResultTypeToken().type)
                    preferences.prefs.edit()
                        .putString("seek_sign_last_result", json)
                        .apply()
                }
        }
    }

    /**
     * 利用詩籤號碼，抓出對應的說明文字
     */
    suspend fun getShareText(poemNumber: Int): Result<ShareText> {
        return withContext(Dispatchers.IO) {
            // runCatching turns an asset read error, a JSON parse error or a missing id into a
            // failed Result. An id that does not parse as an Int never matches.
            runCatching {
                // 問籤
                val text = assetManager.open("poem_sign/share_text.json")
                    .bufferedReader()
                    .use { it.readText() }

                // json 解析後 搜尋對應數字
                gson.fromJson<List<ShareText>>(text, ShareTextListTypeToken().type)
                    .firstOrNull { (it.id?.toIntOrNull() == poemNumber) }
                    ?: throw IllegalArgumentException("請確認資料正確性")
            }
        }
    }

    /**
     * The three bands 1..60, 61..80 and 81..100 together cover POEM_NUMBER_RANGE exactly.
     */
    companion object {
        /** 詩籤號碼範圍 */
        val POEM_NUMBER_RANGE = 1..100

        /** 爛籤 */
        val RANGE_1_TO_60 = 1..60

        /** 中籤 */
        val RANGE_61_TO_80 = 61..80

        /** 好籤 */
        val RANGE_81_TO_100 = 81..100
    }

    /**
     * Captures the SeekSignResult type for gson.toJson.
     */
    internal class SeekSignResultTypeToken : TypeToken<SeekSignResult>()

    /**
     * The subclass keeps the generic List<ShareText> type at runtime so Gson can build ShareText
     * elements.
     */
    internal class ShareTextListTypeToken : TypeToken<List<ShareText>>()
}
