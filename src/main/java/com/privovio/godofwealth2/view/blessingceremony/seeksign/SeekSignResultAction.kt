/*
 * Runs when a sign number is confirmed: it closes the number dialog, draws a result from the
 * fragment's view model and shows it in a SeekSignResultDialog under tag "a" in the fragment's
 * child fragment manager. The new dialog gets three callbacks, each built from the result dialog
 * and the fragment.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

import android.os.Bundle
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignNumberDialog
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignResultDialog

class SeekSignResultAction(
    private val dialog: SeekSignNumberDialog,
    private val fragment: BCSeekSignFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // The draw runs before the duplicate check, so it happens even when a result dialog is
        // already on screen.
        val blockResult = fragment.viewModel.drawSeekSignResult()
        val fragmentManager = fragment.childFragmentManager
        // 結果視窗已在顯示中則不重複開啟
        val existing = fragmentManager.findFragmentByTag("a")
        // A dialog under "a" that is being removed, or whose window is not showing, does not block
        // a new one.
        if (existing is SeekSignResultDialog && existing.dialog?.isShowing == true && !existing.isRemoving) {
            return
        }
        val arguments = Bundle()
        arguments.putParcelable("result", blockResult)
        val resultDialog = SeekSignResultDialog::class.java.newInstance()
        resultDialog.arguments = arguments
        resultDialog.againCallback = ConfirmDialogAction(resultDialog, fragment)
        resultDialog.backCallback = ExitDialogAction(resultDialog, fragment)
        resultDialog.seeSignCallback = ExplainDialogAction(resultDialog, fragment)
        // showNow commits synchronously, so a second invoke right after finds this dialog through
        // findFragmentByTag.
        resultDialog.showNow(fragmentManager, "a")
    }
}
