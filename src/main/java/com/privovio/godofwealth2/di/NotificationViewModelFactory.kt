package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.notification.NotificationActivityViewModel
import eo.a_2
import org.koin.core.scope.Scope

object NotificationViewModelFactory : (Scope, a_2) -> NotificationActivityViewModel {
    override fun invoke(p1: Scope, p2: a_2): NotificationActivityViewModel {
        // Arguments resolve by parameter type, so two parameters of one type would receive the
        // same binding.
        val notificationActivityViewModel = NotificationActivityViewModel(
            p1.get(),
            p1.get(),
            p1.get()
        )
        return notificationActivityViewModel
    }
}
