/*
 * Builds a modal alert whose message depends on the BlockResult in the arguments. Each of its two
 * buttons calls a callback that the caller assigns after creating the fragment.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.divinationblock.BlockResult
import com.privovio.godofwealth2.model.data.divinationblock.BlockType

/**
 * The divination-block result under "result": the kind of throw and the tie streak; one button
 * throws again (onDismissClick), the other leaves (onExitClick).
 */
class ResultDialogFragment : DialogFragment() {
    /**
     * Held only in memory, so after the fragment is recreated these are null and a button just
     * closes the dialog.
     */
    var onDismissClick: (() -> Unit)? = null
    var onExitClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do not close it, so the dialog ends only through one of
        // its two buttons.
        isCancelable = false
        val result = arguments?.getParcelable<BlockResult>("result")
        // A missing result, or any type other than Good and Bad, falls through to the tie message.
        // With no result at all, the count shown is 0.
        val message = when (result?.type) {
            BlockType.Good -> getString(R.string.divination_block_result_good)
            BlockType.Bad -> getString(R.string.divination_block_result_bad)
            else -> getString(R.string.divination_block_result_tie, result?.tieCount ?: 0)
        }
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.divination_block_again) { _, _ -> onDismissClick?.invoke() }
            .setNegativeButton(R.string.wish_exit) { _, _ -> onExitClick?.invoke() }
            .create()
    }
}
