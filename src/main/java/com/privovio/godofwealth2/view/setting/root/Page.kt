/*
 * Parcelable pages the setting root can show: either the login page or the setting page.
 */
package com.privovio.godofwealth2.view.setting.root

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Page : Parcelable {

    @Parcelize
    object Login : Page() {

    }

    @Parcelize
    object Setting : Page() {

    }
}
