package com.privovio.godofwealth2.view.worship.seeksign

import androidx.lifecycle.Observer
import app.explain.model.ExplainPoemAuth
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2

/**
 * The drawn poem sign's light-up: the hub's seek-sign branch (kind 21) opens the explanation when
 * [ExplainPoemAuth.canExplainSign] allows it, else the light-up page.
 */
class StartLightUpAction(private val fragment: SeekSignFragment) : Observer<ExplainPoemAuth> {
    override fun onChanged(value: ExplainPoemAuth) = ObserverDispatcher2(fragment, 21).onChanged(value)
}
