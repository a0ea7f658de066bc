/*
 * Gathers the listed infrastructure, data and feature Koin modules into one aggregate module, so
 * Koin can be started with a single module that brings in all of them.
 */
package di.registry

import org.koin.dsl.module

object RegistryModule {
    val module = module {
        // Both local network and storage modules bind Api and Repository singletons, but for the
        // distinct networkdata and storagedata types, so their definitions do not clash.
        includes(
            app.di3.GsonQualifiers.module,
            app.di3.NetworkModule.networkModule,
            app.authorization.di.AuthorizationModule.module,
            app.di.service.ServiceModule.serviceModule,
            app.di.cellphone.CellphoneModule.module,
            featureA.featureModule,
            di.network.NetworkModule.module,
            app.di.backend.DataModule.module,
            app.di.altservice.SecondServiceModule.serviceModule,
            app.di.appModule,
            app.di5.AppModule.appModule,
            app.di4.DataModules.dataModule,
            app.di.identityprovider.IdentityProviderModule.module,
            galrira.authModule,
            app.di.notification.NotificationModule.module,
            cyveNia.featureModule,
            featureB.featureModule,
            featureD.featureModule,
            app.di.profile.profileModule,
            di.storage.StorageModule.module,
            app.di2.module,
            com.privovio.purchase.di.PurchaseModule.module
        )
    }
}
