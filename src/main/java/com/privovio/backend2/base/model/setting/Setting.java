/*
 * Holds no values itself; every getter and setter forwards at once to BackendSetting or
 * JwtSetting. Reads therefore return whatever those currently hold, and writes go straight to
 * backend storage. Tokens can only be read through this class; setting them goes through
 * JwtSetting directly. Two Setting objects over the same stores see each other's writes.
 */
package com.privovio.backend2.base.model.setting;

import com.privovio.backend2.base.model.request.AccessToken;
import com.privovio.backend2.base.model.request.IdentityToken;
import com.privovio.backend2.base.model.setting.backend.BackendSetting;
import com.privovio.backend2.base.model.setting.jwt.JwtSetting;

/**
 * 呼叫後端所需的全部設定：後端設定(app id、client id、平台、網址)與權杖，
 * 讀寫分別經過 BackendSetting 與 JwtSetting
 */
public class Setting {
    /**
     * Source of app id, client id, platform and domain URL, each read and written on every call.
     */
    private final BackendSetting backendSetting;
    /**
     * Source of the access and identity tokens, read through the two getters at the end.
     */
    private final JwtSetting jwtSetting;

    public Setting(BackendSetting backendSetting, JwtSetting jwtSetting) {
        this.backendSetting = backendSetting;
        this.jwtSetting = jwtSetting;
    }

    public int getAppId() {
        return backendSetting.getAppId();
    }

    public void setAppId(int appId) {
        backendSetting.setAppId(appId);
    }

    public String getClientId() {
        return backendSetting.getClientId();
    }

    public void setClientId(String clientId) {
        backendSetting.setClientId(clientId);
    }

    public Platform getPlatform() {
        return backendSetting.getPlatform();
    }

    public void setPlatform(Platform platform) {
        backendSetting.setPlatform(platform);
    }

    public String getDomainUrl() {
        return backendSetting.getDomainUrl();
    }

    public void setDomainUrl(String domainUrl) {
        backendSetting.setDomainUrl(domainUrl);
    }

    /**
     * Returns whatever JwtSetting currently holds; an absent token is represented by an
     * AccessToken whose isEmpty is true.
     */
    public AccessToken getAccessToken() {
        return jwtSetting.getAccessToken();
    }

    public IdentityToken getIdentityToken() {
        return jwtSetting.getIdentityToken();
    }
}
