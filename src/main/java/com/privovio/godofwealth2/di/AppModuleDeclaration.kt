/*
 * Collects the app's view model registrations into one Koin module. Each entry hands creation to a
 * separately defined definition or factory. That definition receives the current Scope and the
 * ParametersHolder given at lookup, so the graph supplies dependencies and callers can add runtime
 * arguments. Entries written as lambdas take their key type from the lambda's result, and the
 * explicit casts pin that type to a concrete view model class. Entries passed as definition
 * objects carry their own type.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.almanac.AlmanacViewModel
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchHistoryViewModel
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialViewModel
import com.privovio.godofwealth2.view.billing.pay.BillingViewModel
import com.privovio.godofwealth2.view.billing.pay.PurchaseViewModel
import com.privovio.godofwealth2.view.billing.pay.WalletViewModel
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyViewModel
import com.privovio.godofwealth2.view.blessingceremony.wish.BlessingWishViewModel
import com.privovio.godofwealth2.view.fortune.FortuneViewModel
import com.privovio.godofwealth2.view.fortune.daily.FortuneDailyViewModel
import com.privovio.godofwealth2.view.fortune.daily.adapter.FortuneContentViewModel
import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialViewModel
import com.privovio.godofwealth2.view.forum.ForumViewModel
import com.privovio.godofwealth2.view.forum.editarticle.EditArticleViewModel
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleViewModel
import com.privovio.godofwealth2.view.launch.LaunchViewModel
import com.privovio.godofwealth2.view.lightup.GodLampViewModel
import com.privovio.godofwealth2.view.lightup.edit.LampEditViewModel
import com.privovio.godofwealth2.view.login.LoginViewModel
import com.privovio.godofwealth2.view.main.MainViewModel
import com.privovio.godofwealth2.view.notification.NotificationActivityViewModel
import com.privovio.godofwealth2.view.setting.account.AccountViewModel
import com.privovio.godofwealth2.view.setting.haslogin.HasLoginViewModel
import com.privovio.godofwealth2.view.setting.root.SettingRootViewModel
import com.privovio.godofwealth2.view.setting.system.SystemViewModel
import com.privovio.godofwealth2.view.worship.WorshipViewModel
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockViewModel
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.FirstPageViewModel
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerViewModel
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickViewModel
import com.privovio.godofwealth2.view.worship.lottery.LotteryViewModel
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultViewModel
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationViewModel
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionViewModel
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignViewModel
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentViewModel
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainViewModel
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardViewModel
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditViewModel
/* Kept from the first commit, not compiled: a class that this tree doesn't have.
import divination.DivinationViewModel
*/
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * None of these registrations takes effect until this module is handed to Koin when it is started
 * or loaded.
 */
val AppModuleDeclaration = module {

    // Each block runs only when a new instance is needed. Koin creates it through the owner's
    // ViewModelProvider, so the instance lives in that Activity's or Fragment's ViewModelStore and
    // is reused across configuration changes instead of being rebuilt on every lookup. Each
    // definition builds its view model with its real constructor from the graph. Listing the same
    // class twice would make a second definition for the same key.
    viewModel(definition = LaunchViewModelDefinition.instance)
    // The cast fixes the type Koin infers for this lambda, so the entry is keyed by MainViewModel.
    // If the factory returns another class, the cast throws ClassCastException when the view model
    // is first created, not when the module loads.
    viewModel { MainViewModelFactory.invoke(this, it) as MainViewModel }
    viewModel { AlmanacViewModelDefinition.invoke(this, it) as AlmanacViewModel }
    viewModel(definition = SettingRootViewModelDefinition.instance)
/* Kept from the first commit, not compiled: a class that this tree doesn't have.
    // Imported from the top-level divination package, not from the app's view packages.
    viewModel(definition = DivinationViewModelDefinition.instance)
*/
    viewModel(definition = HasLoginViewModelDefinition.instance)
    // With no cast, the key is the factory's declared return type, so a lookup must ask for
    // exactly that type.
    viewModel { SystemSettingViewModelFactory.invoke(this, it) }
    viewModel { LightUpViewModelFactory.invoke(this, it) }
    viewModel { LightUpEditViewModelFactory.invoke(this, it) }
    viewModel { WorshipViewModelFactory.invoke(this, it) }
    viewModel { WishViewModelFactory.invoke(this, it) }
    viewModel { WishEditViewModelDefinition.invoke(this, it) }
    viewModel { VotiveViewModelDefinition.invoke(this, it) }
    // This entry is keyed by BillingViewModel, while the next one, from
    // BillingViewModelDefinition, is keyed by WalletViewModel. The casts, not the definitions'
    // names, decide which class each entry answers to.
    viewModel { BillingPayViewModelDefinition.invoke(this, it) as BillingViewModel }
    viewModel { BillingViewModelDefinition.invoke(this, it) as WalletViewModel }
    viewModel { IncenseViewModelDefinition.invoke(this, it) as IncenseStickViewModel }
    viewModel { DivinationBlockViewModelDefinition.invoke(this, it) }
    viewModel { SeekSignViewModelDefinition.invoke(this, it) }
    viewModel { SeekSignExplainViewModelDefinition.invoke(this, it) }
    viewModel(definition = ClassicalSeekSignViewModelDefinition.instance)
    viewModel(definition = FirstUseViewModelDefinition.instance)
    viewModel(definition = FortuneViewModelDefinition.instance)
    viewModel { DailyFortuneViewModelFactory.invoke(this, it) }
    viewModel { FortuneAdapterViewModelFactory.invoke(this, it) }
    viewModel { AccountViewModelFactory.invoke(this, it) }
    viewModel { AlmanacSearchViewModelFactory.invoke(this, it) }
    // This entry uses the provider declared beside this module, so it is keyed by
    // AlmanacSearchHistoryViewModel and builds one with no dependencies. The line above, from a
    // different factory, is a separate definition.
    viewModel { AlmanacSearchViewModelProvider.invoke(this, it) }
    // The cast keys this entry by AlmanacTutorialViewModel. TutorialViewModelDefinition further
    // down has no cast and takes its key from its own return type.
    viewModel { TutorialViewModelFactory.invoke(this, it) as AlmanacTutorialViewModel }
    viewModel { LotteryViewModelFactory.invoke(this, it) as LotteryViewModel }
    viewModel { NumberSelectionViewModelFactory.invoke(this, it) as NumberSelectionViewModel }
    viewModel { ModificationViewModelFactory.invoke(this, it) as ModificationViewModel }
    viewModel { BlessingResultViewModelFactory.invoke(this, it) }
    viewModel { ForumViewModelFactory.invoke(this, it) }
    viewModel { SingleArticleViewModelFactory.invoke(this, it) }
    viewModel { NotificationViewModelFactory.invoke(this, it) }
    viewModel { TutorialViewModelDefinition.invoke(this, it) }
    viewModel { EditArticleViewModelDefinition.invoke(this, it) }
    viewModel { BlessingCeremonyViewModelDefinition.invoke(this, it) as BlessingCeremonyViewModel }
    // This entry is keyed by BlessingWishViewModel. The earlier WishViewModelFactory entry is a
    // separate definition with its own key.
    viewModel { WishViewModelDefinition.invoke(this, it) as BlessingWishViewModel }
    viewModel { PayViewModelDefinition.invoke(this, it) }
    viewModel { LoginViewModelDefinition.invoke(this, it) }
    viewModel(definition = FlowerViewModelDefinition.instance)
    viewModel(definition = TaskBoardViewModelDefinition.instance)
}
