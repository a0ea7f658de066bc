package com.privovio.godofwealth2.view.worship.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.ClickDispatcher

/**
 * Lottery buttons fragment
 *
 * 抽籤按鈕和抽籤說明按鈕。
 */
class LotteryButtonsFragment : Fragment() {

    /**
     * One listener serves the list and back buttons and routes by view id; the draw button opens the number choice first.
     */
    private val clickListener = View.OnClickListener { clicked ->
        when (clicked.id) {
            // Drawing puts the animation fragment in the container that the activity fills. The
            // transaction skips the back stack.
            R.id.draw_lottery -> parentFragmentManager.commit {
                replace(R.id.main_container, LotteryAnimationFragment())
            }
            // Back closes the whole activity. No fragment transaction here is on the back stack to
            // pop.
            R.id.back_button -> activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lottery_buttons_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<Button>(R.id.draw_lottery)?.setOnClickListener(ClickDispatcher(this, 9))
        this.view?.findViewById<ImageView>(R.id.blessing_list)?.setOnClickListener(clickListener)
        this.view?.findViewById<ImageView>(R.id.back_button)?.setOnClickListener(clickListener)
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }
}
