package com.privovio.backend2.notification.service

import network.HttpClient

/**
 * Each call reports its outcome as Result<Unit>. Only updateMemberPushToken has a default url,
 * built from the configured domain plus the member token path. The guest and statistics calls need
 * the caller to pass the full url each time.
 */
interface NotificationWeb {
    /**
     * 返回全域設定.
     * @return 設定
     */
    fun getConfig(): HttpClient

    /**
     * 會員更新pushToken API.
     * 前置作業：請必先完成會員登入
     * @param pushToken 要更新的pushToken
     * @param url 指定網址
     * @return 是否更新成功
     */
    suspend fun updateMemberPushToken(
        pushToken: String,
        url: String = getConfig().getApiHost() + "NotificationService/DeviceToken/member"
    ): Result<Unit>

    /**
     * 緩存的pushToken或訪客要更新pushToken API
     * @param pushToken 要更新的pushToken
     * @param url 指定網址
     * @return 是否更新成功
     */
    suspend fun updateGuestPushToken(
        pushToken: String, url: String
    ): Result<Unit>

    /**
     * 訊息點擊上傳API
     * @param sn 指定編號
     * @param pushToken 指定pushToken
     * @param title 指定標題
     * @param content 指定內文
     * @param analyticsLabels 指定分析標籤
     * @param createTime 指定通知建立時間(Unix時間，單位為ms)
     * @param url 指定網址
     * @return 是否更新成功
     */
    suspend fun updateClickCount(
        sn: Long,
        pushToken: String,
        title: String,
        content: String,
        analyticsLabels: List<String>,
        createTime: Long,
        url: String
    ): Result<Unit>

    /**
     * 訊息接收上傳API
     * @param sn 指定編號
     * @param pushToken 指定pushToken
     * @param title 指定標題
     * @param content 指定內文
     * @param analyticsLabels 指定分析標籤
     * @param createTime 指定通知建立時間(Unix時間，單位為ms)
     * @param url 指定網址
     * @return 是否更新成功
     */
    suspend fun updateArriveCount(
        sn: Long,
        pushToken: String,
        title: String,
        content: String,
        analyticsLabels: List<String>,
        createTime: Long,
        url: String
    ): Result<Unit>
}
