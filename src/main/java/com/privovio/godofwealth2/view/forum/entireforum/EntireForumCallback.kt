package com.privovio.godofwealth2.view.forum.entireforum

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.godofwealth2.view.forum.PopularArticlesLoader
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import kotlinx.coroutines.launch
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import com.google.protobuf.x_2
import fc.m_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.observable.s_2
import wh.k0_2
import wh.m0_2
import wh.r_2
*/

/**
 * Pull-to-refresh callback; [kind] selects which list refreshes, [owner] and [payload] are its captured values.
 */
class EntireForumCallback(private val kind: Int, private val owner: Any, private val payload: Any) :
    SwipeRefreshLayout.OnRefreshListener {
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
    SwipeRefreshLayout.OnRefreshListener,
    nc.b_2.a_2<Any?>,
    bi.a_2.a_3<Any>,
    uk.a_2,
    uk.d_2<Any, Any> {

    /**
     * kind 5 rebuilds the stored impressions without the cleared ids. Any other kind builds the
     * limit check for a message. owner and payload are cast according to kind, so a mismatched
     * pair throws ClassCastException.
     */
    override fun apply(p0: Any): Any {
        return when (kind) {
            5 -> {
                val impressionClient = owner as r_2
                val clearedIds = payload as HashSet<String>
                val userImpressionList = p0 as lj.b_2
                yf.b_2.B("Existing impressions: $userImpressionList")
                val clearedImpressionList = lj.b_2.G()
                // keep only the impressions whose id is not being cleared
                for (item in userImpressionList.E() as x_2.d_2<lj.a_2>) {
                    // An empty clearedIds set keeps every existing impression.
                    if (!clearedIds.contains(item.F())) {
                        clearedImpressionList.o()
                        lj.b_2.D(item, clearedImpressionList.b as lj.b_2)
                    }
                }
                val builtClearedImpressionList = clearedImpressionList.m() as lj.b_2
                yf.b_2.B("New cleared impression list: $builtClearedImpressionList")
                val storage = impressionClient.a
                // Storage is written with the rebuilt list, and the completion action receives the
                // same list.
                val write = io.reactivex.internal.operators.completable.d_2(
                    com.google.firebase.crashlytics.internal.metadata.a_2(1, storage, builtClearedImpressionList)
                )
                val onComplete = mg.a_2(3, impressionClient, builtClearedImpressionList)
                io.reactivex.internal.operators.completable.f(write, wk.a_2.d, onComplete)
            }
            else -> {
                val manager = owner as m0_2
                val message = payload as n_2
                val limits = p0 as k0_2
                val limit = limits.F(message.b(), manager.b())
                // A missing limit throws instead of producing an empty stream.
                if (limit == null) {
                    throw NullPointerException("item is null")
                }
                val current = io.reactivex.internal.operators.observable.k_2(limit)
                val filtered = io.reactivex.internal.operators.observable.f(
                    current,
                    androidx.fragment.app.e_2(7, manager, message)
                )
                // Starts from manager.b(), the same value that was passed to limits.F above.
                val fallback = io.reactivex.internal.operators.observable.k_2(manager.b())
                val switched = s_2(filtered, fallback)
                val mapped = l_2(switched, mc.j_2(2, limits, message))
                io.reactivex.internal.operators.observable.h_2(mapped, com.airbnb.lottie.d_2(manager, 6))
            }
        }
    }

    /**
     * kind and payload are ignored. This only calls b() on the provided value.
     */
    override fun e(provider: bi.b_2<Any>) {
        (provider.get() as gg.a_2).b()
    }

    /**
     * kind is ignored. The event is passed to store.c.T0 and its result is returned.
     */
    override fun execute(): Any? {
        val store = owner as lc.k_2
        val event = payload as m_2
        return store.c.T0(event)
    }
*/

    /**
     * kind 0 marks the entire forum as refreshing before starting PopularArticlesLoader in the
     * view model scope. Any other kind reloads the personal forum's articles.
     */
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val fragment = owner as EntireForumFragment
                val layout = payload as SwipeRefreshLayout
                fragment.viewModel.setRefreshing(true)
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { PopularArticlesLoader(viewModel).load() }
                // All three scheme colours use the same resource, so the spinner shows a single
                // colour.
                layout.setColorSchemeColors(
                    ContextCompat.getColor(fragment.requireContext(), 2131100603),
                    ContextCompat.getColor(fragment.requireContext(), 2131100603),
                    ContextCompat.getColor(fragment.requireContext(), 2131100603)
                )
            }
            else -> {
                val fragment = owner as PersonalForumFragment
                val layout = payload as SwipeRefreshLayout
                fragment.viewModel.loadMyArticles(true)
                layout.setColorSchemeColors(
                    ContextCompat.getColor(fragment.requireContext(), 2131100603),
                    ContextCompat.getColor(fragment.requireContext(), 2131100603),
                    ContextCompat.getColor(fragment.requireContext(), 2131100603)
                )
            }
        }
    }
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.

    /**
     * kind is ignored. The dismiss is logged only when message.b.c is false, but listeners are
     * notified every time.
     */
    override fun run() {
        val display = owner as wh.m_2
        val dismissType = payload as nh.n_2.a_2
        val callbacks = display.f
        val message = display.h
        if (!message.b.c) {
            val installationId = callbacks.c.getId()
            installationId.addOnSuccessListener(callbacks.g, kc.b_2(callbacks, message, dismissType))
            // This runs immediately and does not wait for the installation id task to succeed.
            callbacks.c(message, "fiam_dismiss", false)
        }
        val dispatcher = callbacks.f
        // Each registration is submitted to dispatcher.a separately.
        for (registration in dispatcher.c.values as Collection<wh.j_2.b_2>) {
            dispatcher.a.execute(androidx.constraintlayout.motion.widget.a_2(5, registration, message))
        }
    }
*/
}
