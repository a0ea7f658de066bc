/*
 * Koin factory that constructs a NotificationActivityViewModel from three scope dependencies.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.notification.NotificationActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationViewModelFactory : (Scope, ParametersHolder) -> NotificationActivityViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationActivityViewModel {
        // Each get() takes its type from the matching constructor parameter, so reordering the
        // parameters changes which definition fills each slot.
        val notificationActivityViewModel = NotificationActivityViewModel(
            p1.get(),
            p1.get(),
            p1.get()
        )
        return notificationActivityViewModel
    }
}
