package di.registry

import org.koin.dsl.module

object RegistryModule {
    /**
     * Gathers every feature module into one, so a single registration loads them all. Many entries
     * share a simple name such as NetworkModule or AppModule but live in different packages, so
     * each must stay fully qualified; importing them would clash. Koin resolves definitions lazily
     * when first requested, so a get() works wherever its provider appears in this list.
     */
    val module = module {
        includes(
            di.core.GsonModule.gsonModule,
            di.core.NetworkModule.networkModule,
            di.api.NetworkModule.module,
            app.koin.lunar.LunarModule.module,
            app.authorization.di.AuthorizationModule.authorizationModule,
            di.remote.NetworkModule.module,
            di.client.NetworkModule.module,
            di.service.ServiceModule.module,
            app.di.cellphone.CellphoneModule.module,
            di.connection.NetworkModule.module,
            di.feature.FeatureModule.module,
            di.transport.NetworkModule.module,
            di.network.NetworkModule.module,
            di.backend.ServiceModule.module,
            di.gateway.NetworkModule.module,
            di.secondservice.SecondServiceModuleId.module,
            di.web.NetworkModule.module,
            di.appid.AppModuleId.module,
            di.app.AppModule.module,
            di.application.AppModule.module,
            di.online.NetworkModule.module,
            di.endpoint.NetworkModule.module,
            di.data.DataModule.module,
            di.base.AppModule.module,
            di.startup.AppModule.module,
            app.di.identityprovider.IdentityProviderModule.module,
            galrira.AuthModule.module,
            di.main.AppModule.module,
            di.shell.AppModule.module,
            app.di.notification.NotificationModule.module,
            app.di.first.FirstModule.module,
            di.features.FeatureModule.module,
            di.secondfeature.FeatureModule.module,
            di.link.NetworkModule.module,
            di.services.ServiceModule.module,
            di.extra.FeatureModule.module,
            app.di.profile.ProfileModule.module,
            di.repository.DataModule.module,
            di.storage.StorageModule.module,
            di.net.NetworkModule.module,
            app.di.second.SecondModule.module,
            di.cloud.NetworkModule.module,
            di.platform.ServiceModule.module,
            di.addon.AddonModule.module,
            di.plugin.PluginModule.module
        )
    }
}
