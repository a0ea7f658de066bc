/*
 * Asks FirstOpenChecker with the view model's use case and posts the answer to authLiveData.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

import com.privovio.godofwealth2.model.usecase.FirstOpenChecker

suspend fun FortuneContentViewModel.setValue(){
    authLiveData.value = FirstOpenChecker(useCase)()
}
