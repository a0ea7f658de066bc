/*
 * Declares the app's Glide module through @GlideModule; since registerComponents adds nothing,
 * Glide keeps its default components.
 */
package com.privovio.godofwealth2.model

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class CmGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // No custom components are registered.
    }
}
