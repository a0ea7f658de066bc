/*
 * Hosts the article text editor. It inflates the search-bar layout and attaches a length watcher
 * that enables the save button and warns once the text reaches 100 characters. It then observes
 * the view model's preferences and wires the save and close buttons to listeners that finish the
 * activity.
 */
package com.privovio.godofwealth2.view.forum.editarticle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import app.layout.SearchBarBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditArticleActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached; the listeners reach it through the
     * activity, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SearchBarBinding
    private val viewModel: EditArticleViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rootView = binding.rootView
        binding.search.addTextChangedListener(ContentLengthWatcher(this))
        viewModel.contentLiveData.observe(this, ObserverDispatcher2(this, 7))
        // returns the entered text to the caller
        binding.searchCoinName.setOnClickListener(SaveClickListener(rootView, this))
        // closes without returning a result
        binding.searchClear.setOnClickListener(CloseClickListener(rootView, this))

    }

    companion object {
        /**
         * The save button is enabled only when the text length is above this, so an empty field
         * cannot be saved.
         */
        const val INITIAL_INDEX = 0
    }

}
