/*
 * Sets up the about screen from a view-binding layout. Taps on the back image and on the five
 * layout rows all go to one click handler, which is built with this activity and 5.
 */
package com.privovio.godofwealth2.view.setting.about

import android.os.Bundle
import com.privovio.godofwealth2.view.BaseActivity
import app.layout.AboutUsBinding
import app.ui.listener.ClickHandler

class AboutUsActivity: BaseActivity() {

    lateinit var binding: AboutUsBinding

    private val clickListener = ClickHandler(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so it must be assigned here before anything reads it; reading it
        // earlier throws UninitializedPropertyAccessException.
        binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Because one listener instance serves all six views, any per-view behaviour has to come
        // from the clicked view passed to it.
        binding.imageBack.setOnClickListener(clickListener)
        binding.layoutFour.setOnClickListener(clickListener)
        binding.layoutTwo.setOnClickListener(clickListener)
        binding.layoutFive.setOnClickListener(clickListener)
        binding.layoutThree.setOnClickListener(clickListener)
        binding.layoutOne.setOnClickListener(clickListener)
    }
}
