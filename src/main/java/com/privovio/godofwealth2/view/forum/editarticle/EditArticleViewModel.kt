/*
 * Holds the injected UserPreferences in a LiveData, set at construction so each observer receives
 * it once active.
 */
package com.privovio.godofwealth2.view.forum.editarticle

import app.account.UserPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EditArticleViewModel(app: UserPreferences) : ViewModel() {
    val contentLiveData = MutableLiveData<UserPreferences>()

    init {
        contentLiveData.value = app
    }
}
