/*
 * Holds the shared error callback that LoginModuleDefinition passes to its LoginServiceListener.
 */
package com.privovio.godofwealth2.di

import login.ApiAction
import login.ErrorType

/**
 * 有error時的callback，不做任何處理
 * */
internal object LoginActionHandler {
    val instance: (ErrorType, ApiAction) -> Unit = { _, _ ->
    }
}
