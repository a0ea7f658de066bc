package com.privovio.loginlibrary.module.async

interface TokenGetter {

    /**
     * 取得通知Token
     * @return Result成功表示成功取得Token, 或是無法從FCM中取得時報錯, 再以failure表示.
     */
    suspend fun getToken(): Result<String>
}
