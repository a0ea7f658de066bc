/*
 * Defines the authorization client contract: default methods build each endpoint URL from the
 * configured API host, a Type value and an id, then delegate to URL-taking methods that
 * implementations supply, with outcomes wrapped in Result.
 */
package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.authorization.service.api.hasauth.Auth
import network.HttpClient

/**
 * 取得權限
 */
public interface AuthorizationWebApi {

    public fun getConfig(): HttpClient

    /**
     * 查詢 [Type] 是否有權限訂閱。
     * @param[type] 類型
     * @param[id] [type]對應唯一識別號
     * @return 若查詢成功則回傳[Auth]
     * @see Type
     */
    public suspend fun hasAuth(type: Type, id: Long): Result<Auth> {
        // The host is prepended with no separator, so getApiHost() must end in a slash; id 42
        // yields a path ending in /42.
        val url = "${getConfig().getApiHost()}AuthorizationServer/Authorization/${type.value}/$id"
        return hasAuth(url = url)
    }

    /**
     * 查詢與[id]相關的閱讀[type]權限的到期時間
     *
     * @return 成功時回傳閱讀[type]的到期時間，失敗時回傳Exception
     */
    public suspend fun getExpiredTime(type: Type, id: Long): Result<ExpiredTime> {
        // Same shape as hasAuth, with an ExpiredTime segment before the type.
        val url = "${getConfig().getApiHost()}AuthorizationServer/Authorization/ExpiredTime/${type.value}/$id"
        return getExpiredTime(url = url)
    }

    public suspend fun getExpiredTime(url: String): Result<ExpiredTime>

    public suspend fun hasAuth(url: String): Result<Auth>

}
