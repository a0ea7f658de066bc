/*
 * Holds one EmailValidator, created once per holder instance.
 */
package com.privovio.loginlibrary.module.manager

import validator.EmailValidator

internal class ServiceHolder {
    val emailValidator: EmailValidator = EmailValidator()
}
