/*
 * Turns typed analytics events into calls on three sinks: Flurry, Firebase Analytics and the
 * Facebook app events logger. Each log method builds one event object, attaches one or two
 * parameter providers to it, and passes it to dispatchEvent. dispatchEvent reads the event's name
 * and params and sends them to each sink in turn. The Firebase wrapper and the logger holder are
 * injected lazily through Koin, so Koin must have definitions for both before the first event is
 * dispatched. setUserType is the one path that writes to Firebase alone, as a user property
 * instead of an event.
 */
package com.privovio.godofwealth2.model.userlog

import analytics.AnalyticsEvent
import analytics.EnterPresentFlowerEvent
import analytics.NewPresentFlowerEvent
import analytics.ReviewPresentFlowerEvent
import analytics.SelectFlowerEvent
import analytics2.BuySuccessEventNames
import analytics2.HowToLightUpVipEventNames
import analytics2.LoginEnterEventNames
import app.forum.event.WishCommentSuccessEvent
import app.forum.event.WishLikeEvent
import app.forum.event.WishPostSuccessEvent
import app.forum.event.WishSetClickEvent
import app.forum.event.WishSetSuccessEvent
import app.forum.event.WishSortSwitchEvent
import app.incense.model.IncenseBackSource
import app.profile.model.UserType
import ceremony.LightCeremony
import com.flurry.android.FlurryAgent
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import extension.toBundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import review.ReviewDetailEvent
import review.ReviewEvent
import review.ReviewPageEvent
import review.ReviewResultEvent
import shortcut.EntryPoint
import shortcut.ShortcutEvent

/**
 * KoinComponent is what makes inject() available to the two lazy fields at the bottom of this
 * object.
 */
object UserLogger : KoinComponent {
    /**
     * The page contributes its ("from", pageName) pair; for example, LogPage.Forum adds from=forum
     * to the event.
     */
    fun logPage(page: LogPage) = dispatchEvent(
        BuySuccessEventNames(0)
            .apply { addParamProvider(page) }
    )

    /**
     * Adds no parameter provider here, so the params come only from whatever
     * HowToLightUpVipEventNames(2) supplies. If those params are empty, Firebase and the sink
     * receive a null bundle.
     */
    fun logEmpty() = dispatchEvent(HowToLightUpVipEventNames(2))

    /**
     * Dispatches the event to Flurry, Firebase and the event logger.
     *
     * !!WARNING!!
     * DO NOT call this method directly if you are not sure what are you doing.
     * Use this concrete APIs.
     *
     * @see logPage
     * etc
     */
    fun dispatchEvent(event: AnalyticsEvent) {
        // Name and params are each read once into locals, so all three sinks get the same values.
        // The sinks run in a fixed order: Flurry, then Firebase, then the app events logger. An
        // exception from an earlier sink stops the later ones.
        event.run {
            val eventName = eventName
            val params = params
            // dispatch to flurry, which receives params as they are, including empty
            FlurryAgent.logEvent(eventName, params)

            // dispatch to firebase
            firebaseLogger.value.run {
                // Firebase gets null rather than an empty Bundle when there are no params. For
                // example, an event whose params map is empty is logged by name only.
                if (params.isNullOrEmpty()) {
                    analytics.logEvent(eventName, null)
                } else {
                    // toBundle is called separately for each sink, so Firebase and the app events
                    // logger each get the Bundle from their own call.
                    val bundle = params.toBundle()
                    analytics.logEvent(eventName, bundle)
                }
            }

            // dispatch to the event logger sink
            eventLoggerHolder.value.run {
                // Same null-or-Bundle rule as the Firebase branch. Reaching .value here is the
                // first point where Koin resolves the holder.
                if (params.isNullOrEmpty()) {
                    logSink.logEvent(eventName, null)
                } else {
                    val bundle = params.toBundle()
                    logSink.logEvent(eventName, bundle)
                }
            }
        }
    }

    /**
     * Each wish method below attaches the event's own nested type as its only parameter provider.
     */
    fun logWishCommentSuccess(param: WishCommentSuccessEvent.EnterType) = dispatchEvent(
        WishCommentSuccessEvent()
            .apply { addParamProvider(param) }
    )

    fun logWishLike(param: WishLikeEvent.LikeEnterType) = dispatchEvent(
        WishLikeEvent()
            .apply { addParamProvider(param) }
    )

    fun logWishPostSuccess(param: WishPostSuccessEvent.PostWay) = dispatchEvent(
        WishPostSuccessEvent()
            .apply { addParamProvider(param) }
    )

    fun logWishSetClick(param: WishSetClickEvent.SetClickAction) = dispatchEvent(
        WishSetClickEvent()
            .apply { addParamProvider(param) }
    )

    fun logWishSetSuccess(param: WishSetSuccessEvent.SetSuccessAction) = dispatchEvent(
        WishSetSuccessEvent()
            .apply { addParamProvider(param) }
    )

    fun logWishSortSwitch(param: WishSortSwitchEvent.SortType) = dispatchEvent(
        WishSortSwitchEvent()
            .apply { addParamProvider(param) }
    )

    fun logShortcut(entryPoint: EntryPoint) = dispatchEvent(
        ShortcutEvent()
            .apply { addParamProvider(entryPoint) }
    )

    /**
     * Takes the same LogPage as logPage, so the event also carries the "from" key with the page's
     * name.
     */
    fun logLoginEnter(page: LogPage) = dispatchEvent(
        LoginEnterEventNames(0)
            .apply { addParamProvider(page) }
    )

    fun logIncenseBack(source: IncenseBackSource.PositionedSource) = dispatchEvent(
        IncenseBackSource()
            .apply { addParamProvider(source) }
    )

    fun logBlessingCeremony(param: LightCeremony.CeremonyType) = dispatchEvent(
        LightCeremony()
            .apply { addParamProvider(param) }
    )

    fun logReviewDetail(param: ReviewDetailEvent.Param) = dispatchEvent(
        ReviewDetailEvent()
            .apply { addParamProvider(param) }
    )

    /**
     * Both providers are attached in order, param first, then extraParam. The event's params are
     * built from both of them.
     */
    fun logReview(param: ReviewEvent.Param, extraParam: ReviewEvent.ExtraParam) = dispatchEvent(
        ReviewEvent()
            .apply {
                addParamProvider(param)
                addParamProvider(extraParam)
            }
    )

    fun logReviewPage(param: ReviewPageEvent.Param, extraParam: ReviewPageEvent.ExtraParam) = dispatchEvent(
        ReviewPageEvent()
            .apply {
                addParamProvider(param)
                addParamProvider(extraParam)
            }
    )

    fun logReviewResult(param: ReviewResultEvent.Param) = dispatchEvent(
        ReviewResultEvent()
            .apply { addParamProvider(param) }
    )

    /**
     * The origin and the action are attached as two separate providers, in that order.
     */
    fun logEnterPresentFlower(
        origin: EnterPresentFlowerEvent.FlowerPresentOrigin,
        action: EnterPresentFlowerEvent.FlowerPresentAction
    ) = dispatchEvent(
        EnterPresentFlowerEvent()
            .apply {
                addParamProvider(origin)
                addParamProvider(action)
            }
    )

    fun logSelectFlower(category: SelectFlowerEvent.FlowerCategory, reviewType: SelectFlowerEvent.ReviewType) = dispatchEvent(
        SelectFlowerEvent()
            .apply {
                addParamProvider(category)
                addParamProvider(reviewType)
            }
    )

    fun logPresentNewFlower(category: NewPresentFlowerEvent.NewFlowerCategory) = dispatchEvent(
        NewPresentFlowerEvent()
            .apply { addParamProvider(category) }
    )

    fun logPresentReviewFlower(category: ReviewPresentFlowerEvent.OldFlowerCategory) = dispatchEvent(
        ReviewPresentFlowerEvent()
            .apply { addParamProvider(category) }
    )

    /**
     * Uses the first element of userType.param() as the property name and userType.value as the
     * value. Only Firebase receives it; Flurry and the app events logger do not.
     */
    fun setUserType(userType: UserType) =
        firebaseLogger.value.setUserProperty(userType.param().first, userType.value)

    /**
     * Koin's inject() returns a Lazy and resolves the definition on first .value. A missing
     * definition therefore fails at the first dispatch, not when this object is created.
     */
    val firebaseLogger: Lazy<FirebaseAnalyticsWrapper> = inject()
    /**
     * Private, unlike firebaseLogger, so outside code reaches this sink only through
     * dispatchEvent.
     */
    private val eventLoggerHolder: Lazy<EventLoggerHolder> = inject()

}
