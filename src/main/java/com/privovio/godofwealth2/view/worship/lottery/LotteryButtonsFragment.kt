/*
 * Shows the lottery entry screen and wires four of its views to one shared click listener. The
 * listener branches on the clicked view's id. The draw and wish buttons both go to a
 * ClickDispatcher built from this fragment and the value 9. The back button closes the hosting
 * activity.
 */
package com.privovio.godofwealth2.view.worship.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.ClickDispatcher

/**
 * Lottery buttons fragment
 *
 * 抽籤按鈕和抽籤說明按鈕。
 */
class LotteryButtonsFragment : Fragment() {

    /**
     * A new ClickDispatcher is created on every click, so no dispatcher state is kept between
     * clicks.
     */
    private val clickListener = View.OnClickListener { clicked ->
        when (clicked.id) {
            // Drawing opens the number choice first (the hub's lottery branch), which leads to the animation.
            R.id.draw_lottery -> ClickDispatcher(this, 9).onClick(clicked)
            // The wish button opens the wish editor (the hub's lottery branch too).
            R.id.lottery_wish_button -> ClickDispatcher(this, 9).onClick(clicked)
            // Finishing the activity closes the whole lottery flow. If the fragment is detached,
            // activity is null and nothing happens.
            R.id.back_button -> activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lottery_buttons_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup uses a safe call, so an id that is missing from the layout is skipped
        // without an error.
        this.view?.findViewById<Button>(R.id.draw_lottery)?.setOnClickListener(clickListener)
        this.view?.findViewById<Button>(R.id.lottery_wish_button)?.setOnClickListener(clickListener)
        this.view?.findViewById<ImageView>(R.id.blessing_list)?.setOnClickListener(clickListener)
        this.view?.findViewById<ImageView>(R.id.back_button)?.setOnClickListener(clickListener)
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }
}
