package com.privovio.godofwealth2.view.fortune.daily.adapter

suspend fun FortuneContentViewModel.setValue(){
    // Auth holds the use case's first-open flag.
    authLiveData.value = useCase.isFirstOpen()
}
