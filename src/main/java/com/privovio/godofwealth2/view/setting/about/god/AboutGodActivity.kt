/*
 * Shows a fixed about page using the about_god layout given to the base class. It wires the back
 * image to a click listener built with this activity and 1, and lets the content text scroll
 * itself.
 */
package com.privovio.godofwealth2.view.setting.about.god

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import app.ui.click.ClickListener
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.BaseActivity

class AboutGodActivity: BaseActivity(R.layout.about_god) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.image_back).setOnClickListener(
            ClickListener(
                this,
                1
            )
        )
        // ScrollingMovementMethod lets the TextView scroll its own text when dragged, so long
        // content needs no enclosing ScrollView.
        findViewById<TextView>(R.id.text_content).movementMethod = ScrollingMovementMethod()
    }
}
