package com.privovio.godofwealth2.di

import app.remoteconfig.ForumBannerStore
import com.privovio.godofwealth2.model.usecase.AnnouncementNotificationUseCase
import com.privovio.godofwealth2.model.usecase.ArticleDeleteUseCase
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
 * Every binding here is a factory, so each resolution creates a new instance and nothing is shared
 * between consumers.
 */
val appModule = module {
    //usecase map
    factory { SettingsHolder() }
    factory { LogoutUseCase() }
    factory { IncenseBurningUseCase() }
    factory { DivinationBlockUseCase() }
    factory { ForumBannerStore() }
    factory { AnnouncementNotificationUseCase() }
    factory { SeekSignUseCase() }
    factory { ExplainSignUseCase() }
    // Each get() resolves by the parameter's type, so that type must be bound in some loaded
    // module or resolution fails.
    factory { SettingUseCase(get()) }
    factory {
        FortuneUseCase(get())
    }
    factory {
        PreferencesHolder(get())
    }
    // The two get() calls resolve the two parameters separately, each by its own type.
    factory {
        LuckyNumberUseCase(get(), get())
    }
    factory {
        WishUseCase(get())
    }
    factory {
        ArticleDeleteUseCase(get())
    }
    factory {
        ForumNotificationUseCase(get())
    }
    factory {
        LightUpUseCase(get())
    }
    factory {
        FlowerUseCase(get())
    }
    factory {
        TaskBoardUseCase(get())
    }
}
