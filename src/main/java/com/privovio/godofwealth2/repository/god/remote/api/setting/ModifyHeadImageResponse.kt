/*
 * Holds the reply's image_path; its default gives the class a no-argument constructor.
 */
package com.privovio.godofwealth2.repository.god.remote.api.setting

import com.google.gson.annotations.SerializedName

data class ModifyHeadImageResponse(
    @SerializedName("image_path")
    val imagePath: String = "",
)
