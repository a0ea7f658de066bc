/*
 * Declares a Koin module that registers the use cases and data sources as factory definitions, so
 * each resolution creates a new instance. Most entries hand the definition scope and the caller's
 * parameters to a separate factory object. Casts pin the registered type. The rest either
 * construct directly from resolved dependencies or use prebuilt definition values.
 */
package com.privovio.godofwealth2.di

import app.remoteconfig.ForumBannerStore
import com.privovio.godofwealth2.model.usecase.AnnouncementNotificationUseCase
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.model.usecase.DivinationBlockUseCase
import com.privovio.godofwealth2.model.usecase.ExplainSignUseCase
import com.privovio.godofwealth2.model.usecase.FlowerUseCase
import com.privovio.godofwealth2.model.usecase.ForumNotificationUseCase
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.model.usecase.IncenseBurningUseCase
import com.privovio.godofwealth2.model.usecase.LightUpUseCase
import com.privovio.godofwealth2.model.usecase.LogoutUseCase
import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import com.privovio.godofwealth2.model.usecase.PreferencesHolder
import com.privovio.godofwealth2.model.usecase.SeekSignUseCase
import com.privovio.godofwealth2.model.usecase.SettingUseCase
import com.privovio.godofwealth2.model.usecase.SettingsHolder
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.model.usecase.WishUseCase
import org.koin.dsl.module

/**
 * Consumers load this module value into Koin; the definitions below apply once it is loaded.
 */
object FortuneModule { val module = module {
    //usecase map
    factory { SingleUseCaseFactory.invoke(this, it) }
    // With no cast, the registered type is whatever this factory's invoke declares as its return
    // type.
    factory { ComplexUseCaseFactory.invoke(this, it) }
    factory { IncenseStickUseCaseProvider.invoke(this, it) }
    // Koin keys a definition by the lambda's result type, so the cast registers it as
    // DivinationBlockUseCase; a factory returning another type fails with ClassCastException when
    // resolved.
    factory { DivinationBlockUseCaseFactory.invoke(this, it) as DivinationBlockUseCase }
    // ForumBannerStore is registered here as a factory, so ForumViewModel and
    // SingleArticleViewModel each receive a fresh store.
    factory { FirebaseDataSourceFactory.invoke(this, it) as ForumBannerStore }
    factory { AnnouncementNotificationUseCaseFactory.invoke(this, it) as AnnouncementNotificationUseCase }
    factory { SeekSignUseCaseFactory.invoke(this, it) as SeekSignUseCase }
    factory { ExplainSignUseCaseFactory.invoke(this, it) as ExplainSignUseCase }
    // The constructor dependency is resolved by its inferred parameter type.
    factory { SettingUseCase(get()) }
    // The cast exposes this definition as FortuneUseCase whatever type the factory object returns.
    factory { UseCaseFactoryDefinition.invoke(this, it) as FortuneUseCase }
    factory {
        PreferencesHolder(get())
    }
    factory {
        // Each get() is resolved by the type of its constructor parameter, in order.
        LuckyNumberUseCase(get(), get())
    }
    // These entries reuse definition lambdas stored in the instance values and inherit their
    // return types.
    factory(definition = NotificationSettingUseCaseDefinition.instance)
    factory(definition = SearchUseCaseDefinition.instance)
    factory(definition = ForumNotificationUseCaseDefinition.instance)
    factory(definition = LightUpUseCaseDefinition.instance)
    // Passing it forwards any parametersOf values from the caller to the factory object.
    factory { PresentFlowerUseCaseFactory.invoke(this, it) }
    factory { RepositoryUseCaseFactory.invoke(this, it) }
}}
