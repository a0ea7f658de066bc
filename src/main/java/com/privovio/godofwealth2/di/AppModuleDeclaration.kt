package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.almanac.AlmanacViewModel
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchHistoryViewModel
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialViewModel
import com.privovio.godofwealth2.view.billing.pay.BillingViewModel
import com.privovio.godofwealth2.view.billing.pay.PurchaseViewModel
import com.privovio.godofwealth2.view.billing.pay.VipPurchaseViewModel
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
import com.privovio.godofwealth2.view.worship.wish.votive.VotiveViewModel
import divination.DivinationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Holds only ViewModel definitions. A ViewModel class not listed here cannot be resolved from this
 * module through Koin's viewModel delegates. Definitions are keyed by class, so their order does
 * not matter.
 */
val AppModuleDeclaration = module {

    // Each block runs only when a new instance is needed. Koin creates it through the owner's
    // ViewModelProvider, so the instance lives in that Activity's or Fragment's ViewModelStore and
    // is reused across configuration changes instead of being rebuilt on every lookup. Every
    // constructor here takes no arguments, so none of these definitions pull dependencies from the
    // graph. Anything a ViewModel needs must come some other way, or the block must be changed to
    // call get(). Listing the same class twice would make a second definition for the same key.
    viewModel { LaunchViewModel() }
    viewModel { MainViewModel() }
    viewModel { AlmanacViewModel() }
    viewModel { SettingRootViewModel() }
    // Imported from the top-level divination package, not from the app's view packages.
    viewModel { DivinationViewModel() }
    viewModel { HasLoginViewModel() }
    viewModel { SystemViewModel() }
    viewModel { GodLampViewModel() }
    viewModel { LampEditViewModel() }
    viewModel { WorshipViewModel() }
    viewModel { WishViewModel() }
    viewModel { WishEditViewModel() }
    viewModel { VotiveViewModel() }
    viewModel { BillingViewModel() }
    viewModel { VipPurchaseViewModel() }
    viewModel { IncenseStickViewModel() }
    viewModel { DivinationBlockViewModel() }
    viewModel { SeekSignViewModel() }
    viewModel { SeekSignExplainViewModel() }
    viewModel { SignContentViewModel() }
    viewModel { FirstPageViewModel() }
    viewModel { FortuneViewModel() }
    viewModel { FortuneDailyViewModel() }
    viewModel { FortuneContentViewModel() }
    viewModel { AccountViewModel() }
    viewModel { AlmanacSearchViewModel() }
    viewModel { AlmanacSearchHistoryViewModel() }
    viewModel { AlmanacTutorialViewModel() }
    viewModel { LotteryViewModel() }
    viewModel { NumberSelectionViewModel() }
    viewModel { ModificationViewModel() }
    viewModel { BlessingResultViewModel() }
    viewModel { ForumViewModel() }
    viewModel { SingleArticleViewModel() }
    viewModel { NotificationActivityViewModel() }
    viewModel { FortuneTutorialViewModel() }
    viewModel { EditArticleViewModel() }
    viewModel { BlessingCeremonyViewModel() }
    viewModel { BlessingWishViewModel() }
    viewModel { PurchaseViewModel() }
    viewModel { LoginViewModel() }
    viewModel { PresentFlowerViewModel() }
    viewModel { TaskBoardViewModel() }
}
