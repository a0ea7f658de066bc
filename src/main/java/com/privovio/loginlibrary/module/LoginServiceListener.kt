package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.godofwealth2.di.EmptyUnitProvider
import com.privovio.godofwealth2.di.LoginActionHandler
import com.privovio.loginlibrary.module.service.base.Cancellable
import com.privovio.loginlibrary.module.service.base.ServiceManager

internal class LoginServiceListener(
    val context: Context?,
    private val callback: EmptyUnitProvider,
    private val errorCallback: LoginActionHandler
) : ServiceManager {
    /**
     * Registration stores nothing, so this listener holds no reference to the service passed in.
     */
    override fun register(service: Cancellable<*, *>) {

    }
}
