package com.privovio.godofwealth2.model

import com.facebook.login.LoginManager

class ModelHolder {

    /**
     * Every construction makes sure Facebook's login manager exists, before the instance is used.
     */
    init {
        LoginManager.getInstance()
    }

    /**
     * Signs out of Facebook.
     */
    fun logout() = LoginManager.getInstance().logOut()
}
