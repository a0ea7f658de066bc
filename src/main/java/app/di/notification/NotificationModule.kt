/*
 * Registers, as Koin singletons, the notification Retrofit API and the NotificationWeb
 * implementation, each created once on first lookup.
 */
package app.di.notification

import app.di3.GsonQualifiers
import app.di3.NetworkModule
import com.privovio.backend2.notification.service.NotificationApi
import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.backend2.notification.service.NotificationWebImpl
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object NotificationModule {
    val module: Module = module {
        single<NotificationApi> {
            // Resolution fails unless a Retrofit is registered under this qualifier.
            get<Retrofit>(NetworkModule.retrofitQualifier).create(NotificationApi::class.java)
        }
        single<NotificationWeb> {
            // The first two arguments resolve by type, and the third by the Gson qualifier.
            NotificationWebImpl(
                get(),
                get(),
                get(GsonQualifiers.gsonQualifier)
            )
        }
    }
}
