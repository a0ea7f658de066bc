/*
 * Carries the old and new password in a Gson request body under the keys OldPassword and
 * NewPassword.
 */
package com.privovio.backend2.profile.service.api.changepassword

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequestBody(
    @SerializedName("OldPassword")
    val oldPassword: String,
    @SerializedName("NewPassword")
    val newPassword: String
)
