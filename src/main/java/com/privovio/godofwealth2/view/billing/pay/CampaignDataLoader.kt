/*
 * One callback object whose behavior depends on which interface method is invoked. Each method
 * casts the single `captured` value to the type it needs, so a callback built around the wrong
 * object throws ClassCastException. onComplete turns a downloaded file into named float tensors,
 * renames them through Model.keyMapping, builds a Model and starts each task handler's asset
 * download with it. apply assembles a reactive chain that loads campaigns for a trigger event from
 * cache, storage or the service and hands them to CampaignSelector. The remaining methods are
 * one-step forwards or state updates on the captured object.
 */
package com.privovio.godofwealth2.view.billing.pay

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import campaignproto.FetchEligibleCampaignsResponse
import campaignproto.ImpressionsList
import com.privovio.godofwealth2.model.LoadingState
import com.privovio.godofwealth2.view.lightup.edit.LightUpEditViewModel
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import deferred.Deferred
import deferred.Provider
import download.FileDownloadTask
import functions.Action
import functions.Function
import fusion.FlowableFusion
import inappmessaging.CampaignCacheCallback
import inappmessaging.CampaignSelector
import inappmessaging.MessageStreamManager
import installations.InstallationsCallback
import internalfunctions.Functions
import logging.Logging
import ml.Model
import ml.ModelManager
import ml.Tensor
import nativecomponent.NativeComponent
import nativecrash.NativeComponentProxy
import reactive.Flowable
import reactive.Maybe
import reactive.MaybeSource
import support.CampaignErrorLogger
import taskbridge.TaskBridge
import taskbridge.TaskBridgeFunction
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject

class CampaignDataLoader(@JvmField val captured: Any) : Function<Any?, Any?>, FileDownloadTask.Callback,
    ViewUtils.OnApplyWindowInsetsListener, AnalyticsEventLogger, Deferred.Handler<Any?>, Action {

    /**
     * Expects `captured` to be a list of ModelManager.TaskHandler. The cast is unchecked, so a
     * wrong element type only fails when the loop reaches it. Parsing, key remapping and model
     * construction each yield null on failure, and any null means no handler is called.
     */
    override fun onComplete(file: File) {
        @Suppress("UNCHECKED_CAST")
        val handlers = captured as List<ModelManager.TaskHandler>
        // File layout: 4-byte little-endian JSON length, JSON of tensor shapes, then little-endian float data
        val tensors: HashMap<String, Tensor>? = run parse@{
            try {
                val stream: InputStream = FileInputStream(file)
                // The buffer is sized from available(), and readFully must fill it exactly. A
                // short read throws EOFException, which the catch below turns into null.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Files under 4 bytes cannot hold the length header and fall through to null.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.getInt()
                    // Float data begins right after the header and the JSON, so with a 20-byte
                    // JSON it starts at byte 24.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = String(bytes, 4, jsonLength, kotlin.text.a_2.b)
                        val info = JSONObject(json)
                        val names = info.names()
                        val length = names.length()
                        // Keys are sorted before reading, so float blocks are matched to names in
                        // sorted order rather than JSON order. With keys "w" and "b", the first
                        // block after the JSON belongs to "b".
                        val keys = arrayOfNulls<String>(length)
                        for (index in 0 until length) {
                            keys[index] = names.getString(index)
                        }
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val result = HashMap<String, Tensor>()
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeJson = info.getJSONArray(key)
                            val shapeLength = shapeJson.length()
                            val shape = IntArray(shapeLength)
                            // count is the product of the dimensions. Shape [2, 3] gives 6 floats
                            // and 24 bytes, an empty shape gives 1 float, and any zero dimension
                            // gives no data.
                            var count = 1
                            for (dim in 0 until shapeLength) {
                                shape[dim] = shapeJson.getInt(dim)
                                count *= shape[dim]
                            }
                            val byteLength = count * 4
                            val end = offset + byteLength
                            // A block that runs past the end of the file rejects the whole file,
                            // not just this tensor.
                            if (end > available) {
                                return@parse null
                            }
                            val data = ByteBuffer.wrap(bytes, offset, byteLength)
                            data.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(shape)
                            // Copies count floats into tensor.data from index 0, so Tensor(shape)
                            // must provide at least count elements.
                            data.asFloatBuffer().get(tensor.data, 0, count)
                            result[key] = tensor
                            // Advancing offset makes the next sorted key read the following block.
                            // Bytes left after the last block are ignored.
                            offset = end
                        }
                        return@parse result
                    }
                }
            } catch (e: Exception) {
            }
            // Reached on any exception, or when the file is shorter than its header plus its JSON.
            null
        }
        // Keys found in Model.keyMapping are renamed and all other keys are kept. A mapping to
        // null rejects the whole map. If two keys end up with the same name, the one iterated
        // later replaces the earlier one.
        val remapped: HashMap<String, Tensor>? = run remap@{
            if (tensors == null) {
                return@remap null
            }
            val mapped = HashMap<String, Tensor>()
            val keyMapping = Model.keyMapping
            for ((originalKey, tensor) in tensors) {
                var key = originalKey
                if (keyMapping.containsKey(originalKey)) {
                    key = keyMapping[originalKey] ?: return@remap null
                }
                mapped[key] = tensor
            }
            mapped
        }
        // A constructor exception is handled like a parse failure: there is no model, so no
        // handler is contacted.
        val model: Model? = if (remapped != null) {
            try {
                Model(remapped)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (handler in handlers) {
                // For useCase "x" and versionId 3 the rule name is "x_3_rule". Each handler gets
                // its own download, and all of them share the same model.
                val ruleName = "${handler.useCase}_${handler.versionId}_rule"
                val callback = androidx.fragment.app.e_2(3, handler, model)
                ModelManager.TaskHandler.Companion.download(handler.assetUri, ruleName, callback)
            }
        }
    }

    /**
     * Expects `captured` to be a MessageStreamManager and o to be the trigger event name. Returns
     * a Flowable of the selector's output.
     */
    override fun apply(o: Any?): Any? {
        val streamManager = captured as MessageStreamManager
        val event = o as String
        val cacheClient = streamManager.campaignCacheClient
        val cacheSource = androidx.work.impl.utils.a_2(cacheClient, 1)
        val cacheRead = io.reactivex.internal.operators.maybe.i_2(cacheSource)
        val storageRead = cacheClient.storageClient.read(FetchEligibleCampaignsResponse.parser())
        val storageCallback = androidx.fragment.app.l_2(cacheClient, 0)
        val emptyConsumer = Functions.EMPTY_CONSUMER
        // The cache client's read falls back to the storage client's read of
        // FetchEligibleCampaignsResponse when it completes empty.
        val cacheOrStorage = cacheRead.switchIfEmpty(
            io.reactivex.internal.operators.maybe.q_2(storageRead, storageCallback, emptyConsumer)
        )
        val cacheFilter = com.google.android.material.carousel.a_2(cacheClient)
        val filtered = io.reactivex.internal.operators.maybe.e_2(cacheOrStorage, cacheFilter)
        val cacheCallback = CampaignCacheCallback(cacheClient, 0)
        val firstPeek = io.reactivex.internal.operators.maybe.q_2(filtered, emptyConsumer, cacheCallback)
        val secondCallback = androidx.constraintlayout.core.motion.a_2()
        val secondPeek = io.reactivex.internal.operators.maybe.q_2(firstPeek, secondCallback, emptyConsumer)
        val errorLogger = CampaignErrorLogger()
        // onErrorResumeNext keeps failures of the cached chain from reaching the subscriber by
        // switching to the given fallback source.
        val cachedCampaigns = io.reactivex.internal.operators.maybe.q_2(secondPeek, emptyConsumer, errorLogger)
            .onErrorResumeNext(io.reactivex.internal.operators.maybe.d_2.a)
        val cacheWriter = ConsumerDispatcher(streamManager, 11)
        val campaignFilter = androidx.constraintlayout.core.state.a_2(streamManager, 8)
        val triggerBridge = TaskBridge(streamManager, event)
        val campaignOrder = androidx.constraintlayout.core.state.c(16)
        val selector = CampaignSelector(streamManager, event, campaignFilter, triggerBridge, campaignOrder)
        val impressionsRead = streamManager.impressionStore.getAllImpressions()
        val impressionsCallback = InstallationsCallback(0)
        // Impressions fall back to the default ImpressionsList both when the store is empty and
        // when the read fails, so the fetch still gets an impressions value.
        val impressions = io.reactivex.internal.operators.maybe.q_2(impressionsRead, emptyConsumer, impressionsCallback)
            .defaultIfEmpty(ImpressionsList.getDefaultInstance())
            .onErrorResumeNext(Maybe.just(ImpressionsList.getDefaultInstance()))
        val installations = streamManager.installations
        // The installation id and token tasks are each bridged on the blocking executor, then
        // zipped into one source for serviceFetch.
        val idTask = installations.getId()
        val executor = streamManager.blockingExecutor
        val idBridge = TaskBridge(idTask, executor)
        val idSource = io.reactivex.internal.operators.maybe.c(idBridge)
        val tokenTask = installations.getToken()
        val tokenBridge = TaskBridge(tokenTask, executor)
        val tokenSource = io.reactivex.internal.operators.maybe.c(tokenBridge)
        val zipFunction = androidx.constraintlayout.core.state.f(14)
        val zipper = Functions.ArrayFunction(zipFunction)
        val sources = arrayOf<MaybeSource<*>>(idSource, tokenSource)
        val zipped = io.reactivex.internal.operators.maybe.v(zipper, sources)
        // A missing io scheduler throws at once, before any chain is returned.
        val scheduler = streamManager.schedulers.ioScheduler ?: throw NullPointerException("scheduler is null")
        val installationsInfo = io.reactivex.internal.operators.maybe.o_2(zipped, scheduler)
        val serviceFetch = TaskBridgeFunction(streamManager, installationsInfo)
        val testDeviceHelper = streamManager.testDeviceHelper
        val result: Flowable<*>
        // On a fresh install, the service fetch is forced only for event "ON_FOREGROUND";
        // otherwise only a test device forces it. So a fresh install with "ON_FOREGROUND" is
        // forced, a fresh test device with another event takes the cache path, and a test device
        // that is not fresh is always forced.
        if (if (testDeviceHelper.isFreshInstall) event == "ON_FOREGROUND" else testDeviceHelper.isTestDevice) {
            Logging.logInfo(
                String.format(
                    "Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                    testDeviceHelper.isTestDevice, testDeviceHelper.isFreshInstall
                )
            )
            // The forced path ignores cachedCampaigns and always queries the service with the
            // impressions.
            val fetched = io.reactivex.internal.operators.maybe.h_2(impressions, serviceFetch)
            val selected = io.reactivex.internal.operators.maybe.h_2(fetched, selector)
            result = if (selected is FlowableFusion<*>) selected.toFlowable()
            else io.reactivex.internal.operators.maybe.t_2(selected)
        } else {
            Logging.logDebug("Attempting to fetch campaigns using cache")
            val fetched = io.reactivex.internal.operators.maybe.h_2(impressions, serviceFetch)
            // The service is queried only when the cached chain completes empty, and its response
            // passes through cacheWriter before selection.
            val campaigns = cachedCampaigns.switchIfEmpty(
                io.reactivex.internal.operators.maybe.q_2(fetched, cacheWriter, emptyConsumer)
            )
            val selected = io.reactivex.internal.operators.maybe.h_2(campaigns, selector)
            result = if (selected is FlowableFusion<*>) selected.toFlowable()
            else io.reactivex.internal.operators.maybe.t_2(selected)
        }
        return result
    }

    /**
     * Stores the provided component in the captured proxy's holder. provider.get() must return a
     * NativeComponent, or the cast throws.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = captured as NativeComponentProxy
        val component = provider.get() as NativeComponent
        proxy.component.set(component)
    }

    override fun logEvent(name: String, params: Bundle?) {
        AnalyticsDeferredProxy.b(captured as AnalyticsDeferredProxy, name, params)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        return SearchView.a(captured as SearchView, view, insets, initialPadding)
    }

    /**
     * Marks the captured LightUpEditViewModel's loading as finished.
     */
    override fun run() {
        val viewModel = captured as LightUpEditViewModel
        viewModel.loadingState.value = LoadingState.Finished
    }
}
