/*
 * Suspending check that answers whether a given account and password may proceed.
 */
package com.privovio.loginlibrary.module.usecase.login.checkinput

interface CheckInputUseCase {

    suspend fun canDo(account: String, password: String): Boolean

}
