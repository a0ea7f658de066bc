package androidx.constraintlayout.core.state

import android.app.Activity
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import android.content.Context
import android.graphics.Canvas
import android.util.Log

*/
import androidx.activity.result.ActivityResultCallback
import com.privovio.godofwealth2.model.repository.GodLampCache
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.messaging.FirebaseMessaging

import response.BackendResponse

import common.Result

import io.reactivex.internal.operators.maybe.n_2
import io.reactivex.internal.operators.observable.l_2
import io.reactivex.internal.operators.single.k_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import components.ComponentFactory
import components.DependencyContainer
import components.QualifiedKey

import messaging.TopicSyncer

import com.privovio.godofwealth2.model.repository.GodLampCache
import com.privovio.godofwealth2.view.billing.pay.RemoteConfigHandler

import storage.AccountUseCase
import storage.EventStore

import sync.SyncGuard

import reactive.EmitterSubscriber
import reactive.MaybeStream

import push.TokenFetcher
import push.TokenListener

import auth.TokenResult

import startup.StartupCallbacks
import app.runtime.StartupTasks

import inapp.DeferredInstanceHolder
import inapp.ResultViewModel
import inapp.PayViewModel

import functions.Consumer
import functions.Function

import inject.DeferredValue
import inject.InstanceProvider

import cache.CacheSnapshot

import campaigns.CampaignPayload

import core.AppInstance
import core.Logs

import backend.CctBackend

import tracing.TransportLog

import encoding.EncodeException

import fn.Lambdas

import heartbeat.HeartbeatListener
import heartbeat.HeartbeatReporter

import agent.UserAgentSource
*/

/**
 * Shared implementation of many callback interfaces; [tag] selects which behaviour a callback runs.
 * Only the app's callbacks are kept: the light-up lamp's cache read and the bind-cellphone screen's
 * result; the merged Firebase, datatransport and Material branches are dropped.
 */
class a_2(@JvmField val target: Any?, @JvmField val tag: Int) :
    ActivityResultCallback<Any?>, FlowableOnSubscribe<Result<GetGodLampResponseBody.Data.Me.GodLamp>> {

    override fun subscribe(emitter: FlowableEmitter<Result<GetGodLampResponseBody.Data.Me.GodLamp>>) {
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
    fun openWritableDatabase(): Any? {
        return (target as AccountUseCase).writableDatabase
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        when (tag) {
            // Tag 0 completes the task with the emitted value, and completing an already completed
            // task throws.
            0 -> {
                (target as TaskCompletionSource<Any?>).setResult(o)
            }
            1 -> {
                val viewModel = target as ResultViewModel
                viewModel.cachedResult =
                    io.reactivex.internal.operators.maybe.d_2.a as MaybeStream<CacheSnapshot>
            }
            else -> {
                val campaign = target as CampaignPayload
                // Types 1 and 2 log the campaign and experiment labels respectively, and any other
                // type logs nothing.
                if (g0_2.b(campaign.payloadType(), 1)) {
                    Logs.debug(String.format("Already impressed campaign %s ? : %s", campaign.campaignPart().label(), o))
                } else if (g0_2.b(campaign.payloadType(), 2)) {
                    Logs.debug(String.format("Already impressed experiment %s ? : %s", campaign.experimentPart().label(), o))
                }
            }
        }
    }

    override fun apply(o: Any?): Any? {
        return when (tag) {
            3 -> {
                // Posts the gzip-compressed request; connection failures answer 500, encoding failures 400.
                val backend = target as CctBackend
                val request = o as CctBackend.HttpRequest
                val url = request.url
                val logTag = TransportLog.tagFor("CctTransportBackend")
                if (Log.isLoggable(logTag, 4)) {
                    Log.i(logTag, String.format("Making request to: %s", url))
                }
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes
                // from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries one.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // ConnectException and UnknownHostException are IOException subclasses, so they
                // must be caught first. Otherwise an unreachable host would be reported as 400
                // instead of 500.
                try {
                    // Closing the gzip stream writes the gzip trailer before responseCode is read.
                    // Without that, the body would be sent truncated.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodeException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctBackend.HttpResponse(400, null, 0L)
                }
                // An IOException thrown while reading the status is not caught by the handlers
                // above, so it reaches the caller.
                val responseCode = connection.responseCode
                val statusTag = TransportLog.tagFor("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                TransportLog.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
                // Redirects are not followed here because instanceFollowRedirects is false. For
                // 301, 302 and 307 the response carries the Location URL instead, and a missing
                // Location header makes URL(null) throw.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    // Any other non-200 status returns its code with no redirect and a wait time
                    // of 0.
                    if (responseCode != 200) {
                        return CctBackend.HttpResponse(responseCode, null, 0L)
                    }
                    return connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            val waitMillis = BackendResponse.parse(BufferedReader(InputStreamReader(it))).waitMillis
                            CctBackend.HttpResponse(responseCode, null, waitMillis)
                        }
                    }
                }
                val location = connection.getHeaderField("Location")
                CctBackend.HttpResponse(responseCode, URL(location), 0L)
            }
            else -> {
                val viewModel = target as PayViewModel
                val campaign = o as CampaignPayload
                val result: MaybeStream<*>
                // Test campaigns skip the impression lookup and are passed through unchanged.
                if (campaign.isTestCampaign()) {
                    result = MaybeStream.just(campaign)
                } else {
                    val resultViewModel = viewModel.resultViewModel
                    // Payload type 1 takes its key from the campaign part, and every other type
                    // takes it from the experiment part.
                    val key: String? = if (g0_2.b(campaign.payloadType(), 1)) {
                        campaign.campaignPart().key()
                    } else {
                        campaign.experimentPart().key()
                    }
                    val cachedResults = resultViewModel.load()
                    val mapper = StartupCallbacks(13)
                    val mapped = n_2(cachedResults, mapper)
                    val flattener = StartupTasks(14)
                    val flattened = io.reactivex.internal.operators.mixed.a_2(mapped, flattener)
                    val filter = b_2(16)
                    val filtered = l_2(flattened, filter)
                    // A campaign with no key fails with NullPointerException here, before any
                    // lookup stream is built.
                    if (key == null) {
                        throw NullPointerException("element is null")
                    }
                    val matchesKey = Lambdas.EqualsPredicate(key)
                    val containsKey = io.reactivex.internal.operators.observable.b_2(filtered, matchesKey)
                    val toSingle = e_2(1)
                    val anyMatch = io.reactivex.internal.operators.single.c(containsKey, toSingle)
                    val fallback: Boolean? = false
                    if (fallback == null) {
                        throw NullPointerException("item is null")
                    }
                    val fallbackSingle = io.reactivex.internal.operators.single.h_2(fallback)
                    val fallbackFunction = Lambdas.ConstantFunction(fallbackSingle)
                    val recovered = k_2(anyMatch, fallbackFunction)
                    // Tag 2 routes to the else branch of accept, which logs the lookup result for
                    // this campaign.
                    val impressionLogger = a_2(campaign, 2)
                    val logged = io.reactivex.internal.operators.single.e_2(recovered, impressionLogger)
                    val notImpressedFilter = g_2(15)
                    val notImpressed = io.reactivex.internal.operators.maybe.f(logged, notImpressedFilter)
                    val configHandler = RemoteConfigHandler(campaign, 7)
                    result = n_2(notImpressed, configHandler)
                }
                result
            }
        }
    }

    override fun create(container: DependencyContainer): Any? {
        return when (tag) {
            // Tag 0 hands out the stored instance itself, so every request gets the same object.
            0 -> target
            1 -> {
                // Here target holds the key used to look up the executor in the container, not a
                // value of its own.
                val executorKey = target as QualifiedKey<*>
                HeartbeatReporter(
                    container.get(Context::class.java),
                    container.get(AppInstance::class.java).persistenceKey(),
                    container.getAll(HeartbeatListener::class.java),
                    container.getProvider(UserAgentSource::class.java),
                    container.getQualified(executorKey) as Executor
                )
            }
            else -> FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, container)
        }
    }

    override fun subscribe(emitter: io.reactivex.internal.operators.flowable.c.a_2<Any?>) {
*/
        val cache = target as GodLampCache
        // The cache is keyed by the simple class name of the lamp type. On a miss the emitter
        // receives no call at all.
        val lamp = cache.lamps.get(GetGodLampResponseBody.Data.Me.GodLamp::class.java.simpleName)
        if (lamp != null) {
            emitter.onNext(Result.success(lamp))
            emitter.onComplete()
        }
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
    }

    override fun handle(provider: InstanceProvider<Any?>) {
        val holder = target as DeferredInstanceHolder
        holder.instance = provider.get()
    }

    override fun execute(): Any? {
        return (target as EventStore).runGuarded()
    }

    override fun getInterpolation(v: Float): Float {
        return Transition.f(target as String, v)
*/
    }

    override fun onActivityResult(result: Any?) {
        val activity: Activity = target as MemberBindCellphoneInputActivity
        if (result != null) {
            // -1 is Activity.RESULT_OK. A null result leaves the activity open with no result set.
            activity.setResult(-1)
            activity.finishAfterTransition()
        }
    }

/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
    override fun onFailure(e: Exception) {
        val emitter = target as io.reactivex.internal.operators.maybe.c.a_2<*>
        emitter.b(e)
        emitter.a()
    }

    override fun onSuccess(result: Any?) {
        when (tag) {
            7 -> {
                val listener = target as TokenFetcher.Listener
                val token = (result as TokenResult).token
                (listener as TokenListener).onTokenReceived(token)
            }
            else -> {
                val messaging = target as FirebaseMessaging
                val syncer = result as TopicSyncer
                // A sync is scheduled only if messaging.h() holds, an operation is queued, and no
                // sync is already running.
                if (messaging.h() && syncer.store.peekOperation() != null) {
                    // syncRunning is read while holding the syncer's lock so that the read sees
                    // the value last written under that lock.
                    val running = synchronized(syncer) {
                        syncer.syncRunning
                    }
                    if (!running) {
                        // The delay is 0, so the sync is scheduled to start immediately.
                        syncer.scheduleSync(0L)
                    }
                }
            }
        }
    }

    override fun run(canvas: Canvas) {
        NavigationView.a(target as NavigationView, canvas)
    }
*/
}
