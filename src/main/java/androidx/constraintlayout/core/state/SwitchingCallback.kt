/*
 * Gathers many small callback roles into one class whose constructor argument kind picks the
 * behaviour of apply, create, get and onCompleted, while the other overrides ignore kind. The
 * parsing methods turn serialized Tink key templates and key data into parameter and key objects.
 * They throw on a wrong type URL, unparsable bytes or a nonzero version. get supplies fixed
 * default parameter sets, onCompleted reacts to a feature check by loading or reading app
 * settings, and the remaining overrides are thin adapters. kind is the only instance state, so
 * calls need no particular order.
 */
package androidx.constraintlayout.core.state

import aead.CtrHmacParameters
import aead.SivKey
import aead.SivParameters
import aead.SivProtoSerialization
import android.content.Context
import appevents.SettingsLoadedCallback
import com.android.billingclient.api.b1_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.DependencyContainer
import components.InstanceFactory
import crypto.KeyParameters
import errors.ErrorReporter
import facebook.AppSettingsStore
import facebook.FeatureCheck
import java.security.GeneralSecurityException
import mac.MacKey
import mac.MacParameters
import message.ProtoMessage
import platform.VersionExtractor
import platform.VersionProvider
import primitive.MacPrimitive
import proto.KeyTemplateProto
import proto.SivKeyProto
import proto.StreamingKeyFormatProto
import rx.RxFunction
import rx.RxPredicate
import sdk.SdkConfig
import serialization.KeyData
import serialization.KeyParser
import serialization.ParametersData
import serialization.ParametersParser
import serialization.ParametersSupplier
import serialization.PrimitiveRegistry
import serialization.SerializedData
import streaming.StreamingParameters
import streaming.StreamingProtoSerialization
import tracking.LoginTracker

// One shared callback class; [kind] selects which behaviour each call performs.
class SwitchingCallback(@JvmField val kind: Int): Interpolator, RxFunction<Any?, Any?>, FeatureCheck.Callback, VersionExtractor,
    PrimitiveRegistry.Constructor, ParametersParser.ParsingFunction, KeyParser.ParsingFunction, ParametersSupplier.Factory,
    ErrorReporter.Listener, VersionProvider, RxPredicate<Any?>, SuccessContinuation<Any?, Any?>,
    InstanceFactory {
    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: com.google.crypto.tink.shaded.protobuf.g_2): Any {
        // Any key that is not a MacKey throws ClassCastException here, before a primitive is
        // built.
        key as MacKey
        return MacPrimitive(key)
    }

    override fun apply(input: Any?): Any {
        // Kinds 13, 14 and 1 have their own branches; every other kind, 0 included, serializes the
        // input as a ProtoMessage, so an input that is not a message throws ClassCastException.
        return when (kind) {
            13 -> {
                DataTransportCrashlyticsReportSender.a(input as CrashlyticsReport?)
            }
            14 -> {
                // The input is only checked by cast; a non-null value that is not a Throwable
                // throws, and any throwable yields the same fixed value.
                input as Throwable?
                io.reactivex.internal.operators.completable.b_2.a
            }
            1 -> {
                // A null or non-String input throws here; otherwise the string is discarded and
                // Done.INSTANCE is returned.
                input as String
                Done.INSTANCE
            }
            else -> {
                (input as ProtoMessage).toByteArray()
            }
        }
    }

    override fun create(container: DependencyContainer): Any {
        // Kind 0 goes to the database registrar; any other kind, unknown ones included, goes to
        // the sessions registrar.
        return when (kind) {
            0 -> {
                DatabaseRegistrar.a(container)
            }
            else -> {
                FirebaseSessionsRegistrar.c(container)
            }
        }
    }

    /**
     * Errors are dropped, so nothing downstream learns of the failure.
     */
    override fun onError(e: Exception?) {
        // do nothing
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ParametersData): KeyParameters {
        val template: KeyTemplateProto = serialization.template
        // The type URL must match exactly. A mismatch raises IllegalArgumentException, unlike the
        // GeneralSecurityException used below for bad bytes or versions.
        if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters: " +
                    template.getTypeUrl(),
            )
        }

        val format: StreamingKeyFormatProto
        format = try {
            // An empty extension registry is used, so no protobuf extensions are recognised.
            StreamingKeyFormatProto.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry())
        } catch (ex: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesGcmHkdfStreamingParameters failed: ", ex)
        }

        // Only version 0 is accepted; a format at version 1 fails even when its fields parse.
        if (format.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 parameters are accepted")
        }
        return StreamingProtoSerialization.toParameters(format.getParams(), format.getKeySize())
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialized: SerializedData): com.google.crypto.tink.shaded.protobuf.g_2 {
        // The access value is read before validation and is passed on when the key bytes are
        // wrapped below.
        val access = LoginTracker.secretAccess
        val keyData = serialized as KeyData
        if (keyData.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesGcmSivProtoSerialization.parseKey",
            )
        }

        try {
            val keyProto: SivKeyProto = SivKeyProto.parseFrom(
                keyData.value,
                ExtensionRegistryLite.getEmptyRegistry(),
            )
            if (keyProto.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }

            val parametersBuilder: SivParameters.Builder = SivParameters.Builder()
            // Key size comes from the length of the stored key bytes, so a 64-byte key value
            // yields parameters for 64-byte keys.
            parametersBuilder.setKeySizeBytes(keyProto.getKeyValue().size())
            // The output prefix type of the key data selects the variant.
            parametersBuilder.variant = SivProtoSerialization.toVariant(keyData.outputPrefixType)
            val parameters: SivParameters = parametersBuilder.build()
            val keyBuilder: SivKey.Builder = SivKey.Builder()
            keyBuilder.parameters = parameters
            keyBuilder.keyBytes = com.google.android.gms.ads.nonagon.signalgeneration.d_2.c(
                keyProto.getKeyValue().l(),
                access,
            )
            // The id requirement is copied from the key data, so the rebuilt key keeps the id it
            // was serialized with.
            keyBuilder.idRequirement = keyData.idRequirement
            return keyBuilder.build()
        } catch (ex: InvalidProtocolBufferException) {
            // Only a message is rethrown; the protobuf exception is not attached as the cause.
            throw GeneralSecurityException("Parsing AesGcmSivKey failed")
        }
    }

    override fun extract(context: Context): String {
        // A null applicationInfo gives an empty string; otherwise the target SDK level is returned
        // as text, so 33 becomes "33".
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    @Throws(GeneralSecurityException::class)
    override fun get(): Any {
        // Kind 9 gives HMAC parameters, kind 7 gives AES-CTR with HMAC parameters, and any other
        // kind gives streaming parameters; all three use 32-byte keys and SHA256.
        return when (kind) {
            9 -> {
                val builder = MacParameters.Builder()
                builder.setKeySizeBytes(32)
                builder.setTagSizeBytes(32)
                builder.variant = MacParameters.Variant.TINK
                builder.hashType = MacParameters.HashType.SHA256
                builder.build()
            }
            7 -> {
                val builder = CtrHmacParameters.Builder()
                builder.setAesKeySizeBytes(32)
                builder.setHmacKeySizeBytes(32)
                builder.setTagSizeBytes(32)
                // The IV is 16 bytes, while the keys and the tag are 32.
                builder.setIvSizeBytes(16)
                builder.hashType = CtrHmacParameters.HashType.SHA256
                builder.variant = CtrHmacParameters.Variant.TINK
                builder.build()
            }
            else -> {
                val builder = StreamingParameters.Builder()
                builder.setKeySizeBytes(32)
                builder.setDerivedKeySizeBytes(32)
                builder.hashType = StreamingParameters.HashType.SHA256
                builder.setSegmentSizeBytes(4096)
                builder.build()
            }
        }
    }

    override fun getInterpolation(fraction: Float): Float {
        return Transition.e(fraction)
    }

    override fun onCompleted(enabled: Boolean) {
        // Kind 2 queues a callback and starts an asynchronous settings load; any other kind
        // queries settings synchronously. Both branches do nothing when enabled is false.
        when (kind) {
            2 -> {
                if (enabled) {
                    val callback = SettingsLoadedCallback()
                    AppSettingsStore.pendingCallbacks.add(callback)
                    AppSettingsStore.loadAsync()
                }
            }
            else -> {
                if (enabled) {
                    val settings = AppSettingsStore.querySettings(SdkConfig.getApplicationId(), false)
                    // A null result leaves any earlier value in place, so the flag below can still
                    // be set from a previous load.
                    if (settings != null) {
                        b1_2.c = settings.featureConfig
                    }
                    if (b1_2.c != null) {
                        b1_2.b = true
                    }
                }
            }
        }
    }

    override fun test(value: Any?): Boolean {
        // Returns the negation; a null or non-Boolean value throws.
        return !(value as Boolean)
    }

    override fun then(result: Any?): Task<Any?> {
        // The result is only cast, and the returned task always completes with null.
        result as com.google.firebase.remoteconfig.internal.c.a_2?
        return Tasks.forResult<Any?>(null)
    }
}
