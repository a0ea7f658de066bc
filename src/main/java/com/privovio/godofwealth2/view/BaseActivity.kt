/*
 * Base activity that fixes the font scale at 1, so the system font-size setting does not resize
 * text. It also forwards permission results to EasyPermissions.
 */
package com.privovio.godofwealth2.view

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseActivity : AppCompatActivity {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun attachBaseContext(newBase: Context) {
        //將文字大小固定
        val configuration = newBase.resources.configuration
        configuration.fontScale = 1f
        // Text sized in sp then renders as at the default scale in every subclass.
        val newContext = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(newContext)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets EasyPermissions call this activity's permission callbacks and annotated methods for
        // the request code.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this)
    }
}
