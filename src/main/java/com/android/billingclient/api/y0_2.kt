/*
 * Holds one untyped object in a, and every method casts a to the type it needs, so calling a
 * method on an instance built around another type throws ClassCastException. List-backed instances
 * serve the element-adding, size and toArray methods. Map-backed ones, keyed by
 * AccessTokenAppIdPair, serve d, f, g and h, which synchronize on the instance so lookups, sums
 * and inserts don't interleave. Each callback method expects its own single target object.
 */
package com.android.billingclient.api

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import attribution.AttributionIdentifiers
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import events.AccessTokenAppIdPair
import events.EventsLogger
import events.EventsState
import graph.GraphSearch
import java.util.Collections
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import measurement.MeasurementService
import provider.ValueProvider
import recaptcha.RecaptchaCall
import app.runtime.FacebookConfig

// Shared callback whose behaviour depends on the object it wraps.
class y0_2(var a: Any?) :
    ActivityResultCallback<Any?>, zzv, GraphSearch.Neighbors<Any?>, Continuation<String, Any?>, ValueProvider {

    // Mode 1 wraps a map of event states, mode 3 a main-thread handler; other modes wrap nothing.
    constructor(mode: Int, extra: Int) : this(
        when (mode) {
            // Backs the synchronized map methods d, f, g and h.
            1 -> HashMap<Any?, Any?>()
            // No method here casts a to Handler, so it is only exposed through get().
            3 -> Handler(Looper.getMainLooper())
            else -> null
        }
    )

    /**
     * Capacity only presizes the backing list, which still starts empty.
     */
    constructor(capacity: Int) : this(ArrayList<Any?>(capacity))

    override fun get(): Any? {
        return a
    }

    fun b(element: Any?) {
        (a as ArrayList<Any?>).add(element)
    }

    // Adds the elements of an array, collection, iterable or iterator.
    fun c(items: Any?) {
        // Null adds nothing instead of throwing.
        if (items == null) {
            return
        }
        // Collection is tested before Iterable so collections take the bulk addAll path rather
        // than element-by-element adds.
        if (items is Array<*>) {
            if (items.size > 0) {
                val list = a as ArrayList<Any?>
                // Grows the backing array once: a list of 3 plus an array of 5 reserves room for
                // 8.
                list.ensureCapacity(list.size + items.size)
                Collections.addAll(a as ArrayList<Any?>, *items)
            }
        } else if (items is Collection<*>) {
            (a as ArrayList<Any?>).addAll(items)
        } else if (items is Iterable<*>) {
            for (item in items) {
                (a as ArrayList<Any?>).add(item)
            }
        } else {
            // Anything else, such as a Map, which is not Iterable, ends in this exception.
            if (items !is Iterator<*>) {
                throw UnsupportedOperationException("Don't know how to spread " + items.javaClass)
            }
            // The iterator is drained, so it is exhausted for the caller afterwards.
            while (items.hasNext()) {
                (a as ArrayList<Any?>).add(items.next())
            }
        }
    }

    @Synchronized
    fun d(accessTokenAppIdPair: AccessTokenAppIdPair): EventsState? {
        // Lookup only: an absent pair gives null and nothing is created, unlike g.
        return (a as HashMap<AccessTokenAppIdPair, EventsState>)[accessTokenAppIdPair]
    }

    /**
     * Neighbours are the non-null results of the wrapped object's f applied to each direct
     * supertype's original class descriptor; supertypes not declared by a class are skipped.
     */
    override fun getNeighbors(current: Any?): Iterable<Any?> {
        val customizer = a as kotlin.reflect.jvm.internal.impl.builtins.jvm.k_2
        val descriptor = current as ClassDescriptor
        val supertypes = descriptor.typeConstructor.supertypes
        val list = ArrayList<Any?>()
        for (supertype in supertypes) {
            val declaration = supertype.constructor.declarationDescriptor
            val original = declaration?.original
            val classDescriptor = original as? ClassDescriptor
            val javaAnalogue = if (classDescriptor != null) customizer.f(classDescriptor) else null
            if (javaAnalogue != null) {
                list.add(javaAnalogue)
            }
        }
        return list
    }

    @Synchronized
    fun f(): Int {
        // An empty map gives 0.
        var result = 0
        for (tempResult in (a as HashMap<AccessTokenAppIdPair, EventsState>).values) {
            result += tempResult.eventCount()
        }
        return result
    }

    @Synchronized
    fun g(cachedTokenKey: AccessTokenAppIdPair?): EventsState? {
        val cachedTokensMap = a as HashMap<AccessTokenAppIdPair?, EventsState>
        // Get-or-create: an existing state is returned, otherwise one is built from the
        // application's attribution identifiers and anonymous device id.
        var cachedTokens = cachedTokensMap[cachedTokenKey]
        if (cachedTokens == null) {
            val context = FacebookConfig.getApplicationContext()
            val attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
            if (attributionIdentifiers != null) {
                cachedTokens = EventsState(attributionIdentifiers, EventsLogger.getAnonymousDeviceId(context))
            }
        }
        // Without identifiers nothing is stored, so a later call retries creation.
        if (cachedTokens == null) {
            return null
        }
        // Re-putting a found entry changes nothing; a null key is allowed by HashMap.
        cachedTokensMap[cachedTokenKey] = cachedTokens
        return cachedTokens
    }

    @Synchronized
    fun h(): Set<AccessTokenAppIdPair> {
        // This is the map's live key view, so pairs added later by g appear in it.
        return (a as HashMap<AccessTokenAppIdPair, EventsState>).keys
    }

    fun i(): Int {
        return (a as ArrayList<Any?>).size
    }

    fun j(array: Array<Any?>): Array<Any?> {
        // A large enough array is filled in place, otherwise a new one of the same type is
        // returned, e.g. 3 elements with an empty array gives a new 3-element array.
        return (a as ArrayList<Any?>).toArray(array)
    }

    override fun onActivityResult(output: Any?) {
        val target = a as ProxyBillingActivityV2
        output as ActivityResult
        val data = output.data
        // The response code is read from the result's data and, when target.d is set, forwarded
        // with the intent extras, which are null when there is no data.
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").responseCode
        val receiver = target.d
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        // -1 is Activity.RESULT_OK; any other result or a nonzero response code is logged, e.g. a
        // cancelled result with responseCode 0 still logs.
        if (output.resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                String.format(
                    "External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                    output.resultCode,
                    responseCode
                )
            )
        }
        // The activity finishes on every path, after forwarding.
        target.finish()
    }

    override fun then(task: Task<String>): Any? {
        val call = a as RecaptchaCall
        if (!task.isSuccessful) {
            val exception = task.exception
            // A failed task with no exception makes checkNotNull throw before logging.
            Preconditions.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " +
                        exception?.message +
                        "\n\n Failing open with a fake token."
            )
            // On failure the call still proceeds, with the fixed placeholder token.
            return call.callWithToken("NO_RECAPTCHA")
        }
        return call.callWithToken(task.result)
    }

    override fun zza(zzs: zzs, str: String, list: List<Any?>, monitored: Boolean, directly: Boolean) {
        val kind = zzs.ordinal
        val service = a as MeasurementService
        // Ordinal 0 picks debug, 1 the error family, 4 the warning family, 3 verbose, any other
        // info; monitored wins over directly, so both true gives monitoredError.
        val channel = when (kind) {
            0 -> service.zzj().debug
            1 -> if (monitored) service.zzj().monitoredError else if (!directly) service.zzj().error else service.zzj().directError
            4 -> if (monitored) service.zzj().monitoredWarning else if (!directly) service.zzj().warning else service.zzj().directWarning
            3 -> service.zzj().verbose
            else -> service.zzj().info
        }
        // An empty list or more than three arguments logs the message alone, dropping the
        // arguments.
        when (list.size) {
            1 -> channel.log(str, list[0])
            2 -> channel.log(str, list[0], list[1])
            3 -> channel.log(str, list[0], list[1], list[2])
            else -> channel.log(str)
        }
    }
}
