/*
 * Hosts the wish screen: it inflates the layout, hides the back image and makes sure a
 * BlessingWishDialog is attached with a result listener. It then observes the view model's wish
 * list and selected index for as long as the activity lives. The Koin view model here is activity
 * scoped, so the dialog's sharedViewModel reaches the same BlessingWishViewModel instance.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import app.layout.MarqueeBadgeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import wish.OnItemClickListener
import wish.WishAdapter

class BCWishActivity : AppCompatActivity(), OnItemClickListener {

    val viewModel by viewModel<BlessingWishViewModel>()

    /**
     * Holds a Lazy, not the manager itself: the manager is built on first access of .value.
     */
    val layoutManager = lazy {
        WishLayoutManager(this)
    }

    val resultCallback = WishAdapter(this)

    lateinit var binding: MarqueeBadgeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MarqueeBadgeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.isVisible = false

        // One FinishOnSuccess instance serves both branches below.
        val callback = FinishOnSuccess(this)
        val fragmentManager = supportFragmentManager
        // 許願視窗已在顯示中則不重複開啟
        val existing = fragmentManager.findFragmentByTag("a")
        // A new wish dialog is shown only if no non-removing BlessingWishDialog sits
        // under tag "a".
        if (existing is BlessingWishDialog && !existing.isRemoving) {
            // After recreation the fragment manager restores the dialog but not its listener,
            // which is not saved state, so it is attached again here.
            existing.onResultListener = OnWishCheckResult(this, callback)
        } else {
            val wishDialog = BlessingWishDialog::class.java.newInstance()
            wishDialog.arguments = null
            wishDialog.onResultListener = OnWishCheckResult(this, callback)
            wishDialog.showNow(fragmentManager, "a")
        }

        viewModel.wishes.observe(this, SwitchObserver(this, 2))

        viewModel.selectedIndex.observe(this, ObserverDispatcher3(this, 2))
    }

    override fun onDestroy() {
        // Runs before super so the badge's animation is stopped while the binding's views are
        // still present.
        binding.imageBadge.clearAnimation()
        super.onDestroy()
    }

    /**
     * Item clicks are ignored.
     */
    override fun onItemClick(votiveUser: String, votiveContent: String) {
    }

}
