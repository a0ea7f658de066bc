/*
 * Lists donate notices inside the notification activity, using the view model scoped to that
 * activity. The view model's donateNotices LiveData feeds the adapter through submitList. A tapped
 * row logs an event, is converted to a Notification and marked as read, and then the view model is
 * asked to reload. If the row's link matches a web URL, it opens in a custom tab. The binding
 * lives only between onCreateView and onDestroyView.
 */
package com.privovio.godofwealth2.view.notification.donatenotice

import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import analytics2.HowToLightUpNormalEventNames
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.notification.NotificationActivityViewModel
import app.layout.RecyclerListBinding
import app.ui.listener.DividerItemDecoration
import app.ui.helper.openCustomTab
import app.model.Notification
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 通知-捐贈通知
 */
class DonateNoticeFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    private val viewModel by sharedViewModel<NotificationActivityViewModel>(
        owner = { requireActivity() }
    )
    /**
     * Created once per fragment instance, so it outlives view recreation and keeps its click
     * callback.
     */
    val adapter by lazy { DonateNoticeAdapter() }
    private var binding: RecyclerListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.recycler_list,
            container, false
        )
        binding = RecyclerListBinding.bind(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.donateNotices.observe(viewLifecycleOwner,
            Observer { noticeList ->
                adapter.submitList(
                    noticeList
                )
            }
        )
        binding!!.run {
            adapter.onItemClick = click@{ _, item ->
                UserLogger.dispatchEvent(
                    HowToLightUpNormalEventNames(2)
                )

                // Copies all five item fields into the model type that the use case takes.
                val notice = Notification(
                    title = item.title,
                    subtitle = item.subtitle,
                    contentUrl = item.contentUrl,
                    date = item.date,
                    isRead = item.isRead
                )
                // Runs before the two refresh calls, which follow in this order.
                viewModel.donateUseCase.markAsRead(notice)
                viewModel.getDonateMessage()
                viewModel.checkDonateNotificationList()

                item.contentUrl.also { url ->
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        requireActivity().openCustomTab(Uri.parse(url))
                    }
                }
            }
            recyclerView.adapter = adapter
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
            // Throws if the divider drawable cannot be loaded.
            recyclerView.addItemDecoration(DividerItemDecoration(drawable!!))
            // With no animator, rows that DiffUtil removes and reinserts after a read-state change
            // swap without animation.
            recyclerView.itemAnimator = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone.
        binding = null
    }
}
