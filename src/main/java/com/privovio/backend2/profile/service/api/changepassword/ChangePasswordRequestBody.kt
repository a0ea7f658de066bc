package com.privovio.backend2.profile.service.api.changepassword

import fj.b_2

/**
 * As a data class, its equals and toString cover both password values.
 */
data class ChangePasswordRequestBody(
    @b_2("OldPassword")
    val oldPassword: String,
    @b_2("NewPassword")
    val newPassword: String
)
