package com.privovio.godofwealth2.view.worship.seeksign

import android.content.Intent
import androidx.lifecycle.Observer
import app.explain.model.ExplainPoemAuth
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity

/**
 * Opens the explanation of the drawn poem sign; the result comes back under request code 883.
 */
class StartLightUpAction(private val fragment: SeekSignFragment) : Observer<ExplainPoemAuth> {
    override fun onChanged(value: ExplainPoemAuth) {
        val intent = Intent(fragment.requireActivity(), SeekSignExplainActivity::class.java)
        intent.putExtra("number", value.number)
        fragment.startActivityForResult(intent, 883)
    }
}
