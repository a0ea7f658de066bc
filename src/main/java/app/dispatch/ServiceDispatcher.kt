/*
 * Implements several single-method interfaces in one class. create, apply, get and onCompleted
 * choose their behaviour from the constructor's kind value, while getInterpolation and the three
 * serialization overrides ignore it. Depending on the method and kind, a call returns registrar
 * components, joins cursor blobs into one array, builds fixed crypto parameter sets, enqueues
 * feature checks or fills the static name filter from app settings. The serialization overrides
 * turn streaming parameters into a key template and turn EAX templates and KMS key records back
 * into parameter and key objects. The instance holds no state besides kind, and the onCompleted
 * paths write only to static objects and a queue.
 */
package app.dispatch

import aead.AeadDefaults
import aead.AesEaxSerialization
import aead.CtrHmacParameters
import aead.EaxParameters
import aead.KmsAeadSerialization
import aead.KmsKey
import aead.KmsKeyParameters
import android.database.Cursor
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.privovio.godofwealth2.view.almanac.filter.FilterView
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import common.Empty
import components.ComponentCreator
import components.ComponentLookup
import db.NameFilter
import events.EventDispatcher
import features.AppSettingsManager
import features.FeatureCheck
import features.FeatureCheckQueue
import features.SearchGroupProvider
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashSet
import mac.MacDefaults
import mac.MacParameters
import params.KeyParameters
import persistence.EventStore
import proto.EaxKeyFormatMessage
import proto.HashType
import proto.KeyTemplateMessage
import proto.KmsKeyMessage
import proto.OutputPrefixType
import proto.StreamingKeyFormatMessage
import proto.StreamingParamsMessage
import app.runtime.FacebookAvailability
import app.runtime.FacebookConfig
import app.runtime.StartupTasks
import serialization.KeyConverter
import serialization.KeyRecord
import serialization.LogoutUseCase
import serialization.ParameterConverter
import serialization.ParametersRecord
import serialization.SerializedForm
import serialization.ViewEventsCollector
import streaming.StreamingDefaults
import streaming.StreamingParameters
import streaming.StreamingSerialization
import synchronization.SynchronizationException

/**
 * kind is fixed at construction. Values with no explicit branch fall to the else of each when, so
 * a kind chosen for one interface still produces some result from the other methods.
 */
class ServiceDispatcher(@JvmField val kind: Int) :
    ComponentCreator,
    Interpolator,
    EventDispatcher,
    SearchGroupProvider.Callback,
    EventStore.Function,
    ViewEventsCollector.Function,
    KeyConverter.Function,
    LogoutUseCase.Function,
    ParameterConverter.Function {

    /**
     * Only kinds 0 and 1 have their own branches. Every other kind, including 2, 4, 9 and 11 used
     * elsewhere, builds through TransportRegistrar with the container.
     */
    override fun create(container: ComponentLookup): Any? = when (kind) {
        0 -> AbtRegistrar.a(container)
        1 -> ExecutorsRegistrar.c.get()
        else -> TransportRegistrar.c(container)
    }

    /**
     * Kinds 1 and 4 have their own branches. Any other kind treats obj as a Cursor and returns a
     * byte array.
     */
    override fun apply(obj: Any?): Any? = when (kind) {
        1 -> {
            // The cast fails for input that is not a String. When it succeeds, the branch returns
            // Empty whatever the text is.
            val value = obj as String
            // Reading the static field initializes FilterView.
            val initFlag = FilterView.initFlag
            Empty
        }

        4 -> {
            val cause = obj as Throwable?
            val encoding = EventStore.encoding
            // This branch never returns normally, and the cause, which may be null, is attached to
            // the thrown exception.
            throw SynchronizationException("Timed out while trying to acquire the lock.", cause)
        }

        else -> {
            // Joins column 0 of every row after the cursor's current position, in row order. The
            // cursor is left at its end and is not closed here.
            val cursor = obj as Cursor
            val encoding = EventStore.encoding
            // Two passes let the result be allocated once at its exact size: the first collects
            // the blobs and sums their lengths, and the second copies them.
            val blobs = ArrayList<ByteArray>()
            var totalLength = 0
            while (cursor.moveToNext()) {
                val blob = cursor.getBlob(0)
                blobs.add(blob)
                totalLength += blob.size
            }
            // Example: blobs of 3 and 5 bytes give a totalLength of 8 and are copied at offsets 0
            // and 3. With no rows, the result is an empty array.
            val destination = ByteArray(totalLength)
            var destinationOffset = 0
            for (i in 0 until blobs.size) {
                val source = blobs[i]
                System.arraycopy(source, 0, destination, destinationOffset, source.size)
                destinationOffset += source.size
            }
            destination
        }
    }

    override fun getInterpolation(f: Float): Float = Transition.h(f)

    /**
     * Each call builds a new parameter object with fixed sizes. Kinds 9 and 11 have their own
     * branches, and every other kind yields the streaming parameters.
     */
    override fun get(): Any? = when (kind) {
        9 -> {
            val defaults = AeadDefaults.instance
            val builder = CtrHmacParameters.Builder()
            builder.setAesKeySizeBytes(16)
            builder.setHmacKeySizeBytes(32)
            builder.setTagSizeBytes(16)
            builder.setIvSizeBytes(16)
            builder.hashAlgorithm = CtrHmacParameters.HashAlgorithm.DEFAULT
            builder.variant = CtrHmacParameters.Variant.DEFAULT
            builder.build()
        }

        11 -> {
            val parameters = MacDefaults.parameters
            val builder = MacParameters.Builder()
            builder.setKeySizeBytes(32)
            builder.setTagSizeBytes(16)
            builder.variant = MacParameters.Variant.DEFAULT
            builder.hashAlgorithm = MacParameters.HashAlgorithm.DEFAULT
            builder.build()
        }

        else -> {
            val defaults = StreamingDefaults.instance
            val builder = StreamingParameters.Builder()
            builder.setKeySizeBytes(16)
            builder.setDerivedKeySizeBytes(16)
            builder.hashAlgorithm = StreamingParameters.HashAlgorithm.SHA256
            // 1048576 bytes is 1 MiB per segment.
            builder.setSegmentSizeBytes(1048576)
            builder.build()
        }
    }

    /**
     * When enabled is false, neither branch does anything.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            2 -> {
                val facebookConfig = FacebookConfig
                if (enabled) {
                    val available = FacebookAvailability.isEnabled()
                    if (available) {
                        val featureManager = SearchGroupProvider

                        // Checks are enqueued only when both enabled and the availability check
                        // are true. They are added in the order crash report, error report, ANR
                        // report.
                        val crashCallback = StartupTasks(1)
                        FeatureCheckQueue.enqueue(FeatureCheck(crashCallback, SearchGroupProvider.Feature.CrashReport))
                        val errorCallback = androidx.constraintlayout.core.state.b_2(2)
                        FeatureCheckQueue.enqueue(FeatureCheck(errorCallback, SearchGroupProvider.Feature.ErrorReport))
                        val anrCallback = androidx.constraintlayout.core.state.c(4)
                        FeatureCheckQueue.enqueue(FeatureCheck(anrCallback, SearchGroupProvider.Feature.AnrReport))
                    }
                }
            }

            else -> {
                if (enabled) {
                    // The flag is set before the settings are read, so it stays true even when
                    // getAppSettings returns null.
                    NameFilter.enabled = true
                    val settingsManager = AppSettingsManager
                    val idManager = FacebookConfig.getApplicationId()
                    val refresh = false

                    // refresh is false here. A null result leaves activeNames unchanged.
                    val settings = AppSettingsManager.getAppSettings(idManager, refresh)
                    if (settings != null) {
                        val jSONArray = settings.names
                        val hashSet =
                            if (jSONArray == null || (jSONArray.length() == 0)) {

                                null
                            } else {
                                // The loop reads indices 0 to length - 1 and stops after the last
                                // one. Duplicates collapse in the set, so [a, b, a] yields {a, b}.
                                val collected = HashSet<String>()
                                var i = 0
                                val length = jSONArray.length()
                                if (length > 0) {
                                    while (true) {
                                        val next = i + 1
                                        val string = jSONArray.getString(i)
                                        collected.add(string)
                                        if (next >= length) {
                                            break
                                        }
                                        i = next
                                    }
                                }
                                collected
                            }
                        NameFilter.activeNames = hashSet ?: NameFilter.defaultNames.value
                    }
                }
            }
        }
    }

    /**
     * Any KeyParameters that is not a StreamingParameters fails the cast. The result is a
     * RAW-prefix template for the AES-GCM-HKDF streaming key type. Its value holds the key format
     * bytes: the key size at the top level, and the segment size, derived key size and hash type
     * inside the nested params.
     */
    override fun serializeParameters(parameters: KeyParameters): ParametersRecord {
        val streamingParameters = parameters as StreamingParameters

        val serializer = StreamingSerialization.serializer
        val templateBuilder = KeyTemplateMessage.newBuilder()
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey")
        val formatBuilder = StreamingKeyFormatMessage.newBuilder()
        val keySize = streamingParameters.keySizeBytes
        // Every direct write through b in this method follows an f() call on the same builder, and
        // new fields should keep that pairing.
        formatBuilder.f()
        StreamingKeyFormatMessage.setKeySize(formatBuilder.b as StreamingKeyFormatMessage, keySize)
        val paramsBuilder = StreamingParamsMessage.newBuilder()
        val segmentSize = streamingParameters.segmentSizeBytes
        paramsBuilder.f()
        StreamingParamsMessage.setSegmentSize(paramsBuilder.b as StreamingParamsMessage, segmentSize)
        val derivedKeySize = streamingParameters.derivedKeySizeBytes
        paramsBuilder.f()
        StreamingParamsMessage.setDerivedKeySize(paramsBuilder.b as StreamingParamsMessage, derivedKeySize)
        val hashAlgorithm = streamingParameters.hashAlgorithm
        val sha1 = StreamingParameters.HashAlgorithm.SHA1
        // Only SHA1, SHA256 and SHA512 map to a HashType. Any other algorithm throws
        // GeneralSecurityException before the params message is finished.
        val hashType = if (sha1 == hashAlgorithm) {
            HashType.SHA1
        } else if (StreamingParameters.HashAlgorithm.SHA256 == hashAlgorithm) {
            HashType.SHA256
        } else if (StreamingParameters.HashAlgorithm.SHA512 == hashAlgorithm) {
            HashType.SHA512
        } else {
            throw GeneralSecurityException("Unable to serialize HashType $hashAlgorithm")
        }
        paramsBuilder.f()
        StreamingParamsMessage.setHashType(paramsBuilder.b as StreamingParamsMessage, hashType)
        // The messages are built from the inside out: the params are finished and set on the
        // format, and then the format's bytes become the template value.
        val params = paramsBuilder.c() as StreamingParamsMessage
        formatBuilder.f()
        StreamingKeyFormatMessage.setParams(formatBuilder.b as StreamingKeyFormatMessage, params)
        templateBuilder.setValue((formatBuilder.c() as StreamingKeyFormatMessage).toByteString())
        templateBuilder.setOutputPrefixType(OutputPrefixType.RAW)
        val template = templateBuilder.c()
        return ParametersRecord.create(template)
    }

    /**
     * Only the AesEax type URL is accepted, and any other URL throws IllegalArgumentException.
     * Malformed value bytes surface as a GeneralSecurityException that wraps the protobuf error.
     */
    override fun parseParameters(serialization: ParametersRecord): KeyParameters {
        val serializer = AesEaxSerialization.serializer
        val template = serialization.keyTemplate
        val typeUrl = template.getTypeUrl()
        if (typeUrl == "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            return try {
                val value = template.getValue()
                val registry = ExtensionRegistryLite.a()
                val format = EaxKeyFormatMessage.parseFrom(value, registry)
                val builder = EaxParameters.Builder()
                val keySize = format.getKeySize()
                builder.setKeySizeBytes(keySize)
                builder.setIvSizeBytes(format.getParams().getIvSize())
                // The format carries no tag size, so the builder's default is used. The variant
                // comes from the template's output prefix type.
                builder.useDefaultTagSize()
                val prefixType = template.getOutputPrefixType()
                val variant = AesEaxSerialization.toVariant(prefixType)
                builder.variant = variant
                builder.build()
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("Parsing AesEaxParameters failed: ", e)
            }
        } else {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesEaxProtoSerialization.parseParameters: $typeUrl"
            )
        }
    }

    /**
     * The type URL is checked before the prefix type, so a wrong URL gives
     * IllegalArgumentException even when the prefix is not RAW. A non-RAW prefix, a version other
     * than 0 or unparsable bytes each give GeneralSecurityException.
     */
    override fun parseKey(serialization: SerializedForm): com.google.crypto.tink.shaded.protobuf.g_2 {
        val record = serialization as KeyRecord

        val serializer = KmsAeadSerialization.serializer
        val type_url = record.typeUrl
        if (type_url != "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
            throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey")
        }
        val output_prefix_type = record.outputPrefixType

        if (output_prefix_type == OutputPrefixType.RAW) {
            try {
                val kms_aead_key = KmsKeyMessage.parseFrom(
                    record.value,
                    ExtensionRegistryLite.a()
                )
                val version = kms_aead_key.getVersion()
                if (version != 0) {
                    throw GeneralSecurityException("KmsAeadKey are only accepted with version 0, got $kms_aead_key")
                }
                // Only the key URI from the params is carried into the returned KmsKey.
                val keyUrl = kms_aead_key.getParams().getKeyUri()
                val parameters = KmsKeyParameters(keyUrl)
                return KmsKey(parameters)
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("Parsing KmsAeadKey failed: ", e)
            }
        } else {
            throw GeneralSecurityException("KmsAeadKey are only accepted with RAW, got $output_prefix_type")
        }
    }
}
