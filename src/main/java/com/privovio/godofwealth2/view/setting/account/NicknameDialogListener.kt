/*
 * Handles a dialog button press by copying the edited nickname into the activity's view model and
 * asking it to recheck for unsaved changes.
 */
package com.privovio.godofwealth2.view.setting.account

import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatEditText
import logging.AppLogger

class NicknameDialogListener(private val activity: AccountActivity, private val nicknameEditText: AppCompatEditText): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = activity.viewModel
        // The text is read at click time, and which is never checked, so any button stores the
        // current field contents.
        val nickName = nicknameEditText.text.toString()

        AppLogger.debug("setNickName:$nickName")
        viewModel.mutableNickName.value = nickName
        viewModel.checkModifiedState()
    }
}
