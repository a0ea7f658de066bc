/*
 * Shows the explanation for one drawn poem, chosen by the "number" intent extra, as a scrolling
 * page of sections kept in step with a row of tabs. onCreate labels the tabs from the fortune
 * categories. TabScrollListener handles tab selection, and an Rx chain on scroll events selects
 * the matching tab. View-model LiveData fills each section's text, the image and the overall score
 * bar. Loading of raw poems and then the explanation is started last. Rx subscriptions are held in
 * one CompositeDisposable that onDestroy disposes.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.view.BaseActivity
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import app.layout.TabScrollBinding
import fortune.FortuneCategory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeekSignExplainActivity : BaseActivity() {
    private val viewModel: SeekSignExplainViewModel by viewModel()
    lateinit var binding: TabScrollBinding
    private val fortuneScoreAnimator = OverallFortuneScoreAnimator()
    val scoreAnimator get() = fortuneScoreAnimator
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives -1, which is passed to the view model unchanged.
        intent.getIntExtra("number", -1).let { number ->
            viewModel.poemIndex = number
        }

        val categories = FortuneCategory.FortuneCategories.getCategories()
        val categoryCount = binding.tabLayout.tabCount
        (0..categoryCount).forEach { index ->
            val titleResId = categories.firstOrNull { it.index == index }?.titleRes
            val customView = binding.tabLayout.getTabAt(index)?.customView
            if (customView is TextView) {
                customView.text = titleResId?.let { getString(it) } ?: ""
            }
        }

        binding.tabLayout.addOnTabSelectedListener(TabScrollListener(categories, this))

        val scrollCategories = FortuneCategory.FortuneCategories.getCategories()
        // Reading view tops stays on the main thread before observeOn. The category lookup runs on
        // the computation scheduler, and tab selection returns to the main thread.
        disposables.add(
            binding.nestedScrollView
                .scrollChangeEvents()
                .map { event ->
                    // Index of the last section whose top has been scrolled past
                    val sections = binding.nestedScrollView.getChildAt(0) as ViewGroup
                    (0 until sections.childCount).lastOrNull {
                        // With section tops 0, 400 and 900 and scrollY 500, sections 0 and 1 match
                        // and index 1 is chosen; if no section matches, the fallback is 0.
                        sections.getChildAt(it).top <= event.scrollY
                    } ?: 0
                }
                .observeOn(Schedulers.computation())
                .map { sectionIndex -> scrollCategories.filter { it.index == sectionIndex } }
                .flatMap { Observable.fromIterable(it) }
                .filter { it.titleRes != 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { category ->
                        if (binding.tabLayout.selectedTabPosition != category.index) {
                            // Selection happens only when the shown tab differs from the section's
                            // category.
                            binding.tabLayout.getTabAt(category.index)?.select()
                        }
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )

        disposables.add(binding.closeTextView.clicks().subscribe { finish() })

        viewModel.hasLastResult.observe(
            this
        ) {
            // A false value closes the screen; true leaves it open.
            if (!it) {
                finish()
            }
        }

        // The animator is registered as a lifecycle observer of this activity before any score
        // arrives.
        lifecycle.addObserver(fortuneScoreAnimator)
        viewModel.fortuneScore.observe(
            this
        ) { fortuneState ->
            when {
                // The first score has no previous value, so it is stored as the baseline and set
                // on the bar without animation.
                fortuneState.previousValue == null -> {
                    fortuneState.previousValue = fortuneState.score
                    binding.fortuneSection.overallProgressBar.progress = fortuneState.score
                }
                // A score equal to or above the previous value animates upward; a lower one goes
                // to the else branch with autoReduce set.
                fortuneState.previousValue!! <= fortuneState.score -> {
                    fortuneScoreAnimator.startAnimator(
                        this,
                        fortuneState,
                        binding.fortuneSection.overallProgressBar,
                        binding.fortuneSection.overallValueTextView
                    )
                }
                else -> {
                    fortuneScoreAnimator.startAnimator(
                        this,
                        fortuneState,
                        binding.fortuneSection.overallProgressBar,
                        binding.fortuneSection.overallValueTextView,
                        autoReduce = true
                    )
                }
            }
        }
        // each fortune's row: its words, its bar and its score
        viewModel.fortuneScore.observe(this, DispatchingObserver(this, 18))
        viewModel.imageUrl.observe(
            this
        ) { url ->
            Glide.with(this)
                .load(url)
                .fitCenter()
                .into(binding.imageSection.imageView)
        }
        viewModel.semantic.observe(
            this
        ) { semantic ->
            binding.semanticSection.contentTextView.text = semantic
        }
        viewModel.explain.observe(
            this
        ) { explain ->
            binding.poemSection.contentTextView.text = explain
        }
        viewModel.storyMessage.observe(
            this
        ) {
            binding.storySection.contentTextView.text = it
        }
        viewModel.explainSummary.observe(
            this
        ) {
            binding.summarySection.contentTextView.text = it
        }

        viewModel.focalPoint.observe(
            this
        ) {
            binding.focalPointSection.contentTextView.text = it
        }

        viewModel.change.observe(
            this
        ) {
            binding.changeSection.contentTextView.text = it
        }

        viewModel.remind.observe(
            this
        ) {
            binding.remindSection.contentTextView.text = it
        }

        viewModel.remark.observe(
            this
        ) {
            binding.remarkSection.contentTextView.text = it
        }

        // The coroutine runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to this activity instance.
        viewModel.viewModelScope.launch {
            // runCatching holds any exception from requestRawPoems, so a failed load skips
            // requestExplain and raises nothing.
            runCatching {
                viewModel.requestRawPoems()
            }.let {
                if (it.isSuccess) {
                    viewModel.requestExplain(it.getOrThrow())
                }
            }
        }

        // The counter goes up by one on every onCreate, including each recreation of the activity.
        val todayOpenCount = viewModel.preferences.todayOpenSeekExplainCount
        viewModel.preferences.todayOpenSeekExplainCount = todayOpenCount + 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the scroll and close-click subscriptions so they no longer reference the
        // destroyed views.
        disposables.dispose()
    }
}
