package com.privovio.godofwealth2.view.billing.pay

import campaignproto.FetchEligibleCampaignsResponse
import functions.Consumer
import inappmessaging.CacheWriteErrorConsumer
import inappmessaging.MessageStreamManager
import internalfunctions.Functions

/**
 * Kinds 0 to 10 all invoke `captured` as a function with `o`. Any other kind, including the 11
 * used by CampaignDataLoader, writes a campaign response to storage and to the cache client.
 */
class ConsumerDispatcher(@JvmField val captured: Any, @JvmField val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            1 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            2 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            3 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            4 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            5 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            6 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            7 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            8 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            9 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            10 -> {
                val action = captured as (Any?) -> Any?
                action.invoke(o)
            }
            else -> {
                val streamManager = captured as MessageStreamManager
                val response = o as FetchEligibleCampaignsResponse
                val cacheClient = streamManager.campaignCacheClient
                val storageClient = cacheClient.storageClient
                // The storage write comes first, and the cache client update is chained after it,
                // so both hold the same response.
                val write = com.google.firebase.crashlytics.internal.metadata.a_2(1, storageClient, response)
                val writeCompletable = io.reactivex.internal.operators.completable.d_2(write)
                val cacheUpdate = com.facebook.login.k_2(2, cacheClient, response)
                val emptyConsumer = Functions.EMPTY_CONSUMER
                val firstPeek = io.reactivex.internal.operators.completable.f(writeCompletable, emptyConsumer, cacheUpdate)
                val secondCallback = androidx.constraintlayout.core.state.f(15)
                val secondPeek = io.reactivex.internal.operators.completable.f(firstPeek, emptyConsumer, secondCallback)
                val errorConsumer = CacheWriteErrorConsumer()
                val emptyAction = Functions.EMPTY_ACTION
                // Write failures are passed to CacheWriteErrorConsumer before the error filter.
                val thirdPeek = io.reactivex.internal.operators.completable.f(secondPeek, errorConsumer, emptyAction)
                val errorFilter = androidx.constraintlayout.core.state.g_2(14)
                // The chain is started here and nothing is returned, so callers of accept never
                // see its outcome.
                io.reactivex.internal.operators.completable.g_2(thirdPeek, errorFilter).b()
            }
        }
    }
}
