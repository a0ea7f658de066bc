/*
 * Refreshes a counter view after every edit by formatting the nickname's current length into the
 * setting_nickname_limit string.
 */
package com.privovio.godofwealth2.view.setting.account

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.privovio.godofwealth2.R

class NicknameLimitWatcher(
    private val counterView: TextView,
    private val activity: AccountActivity
) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable passes null as the length argument to the format string.
        counterView.text = String.format(activity.getString(R.string.setting_nickname_limit), s?.length)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
