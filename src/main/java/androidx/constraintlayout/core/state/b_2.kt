/*
 * Dispatches many one-method callback interfaces through a single class whose integer `a`, fixed
 * at construction, picks the behaviour each method runs. `apply` covers event-store database
 * steps, unwrapping a `ValueHolder` and encoding a `Report` to bytes. `create` supplies
 * components, `serializeParameters`, `parseParameters` and `parseKey` convert between Tink
 * parameter or key objects and their protobuf key templates, and `get` builds default
 * streaming-AEAD parameters. `onCompleted` reacts to a feature check by starting a report task or
 * uploading stored error reports. No state is shared between methods other than `a`, and no call
 * order is required.
 */
package androidx.constraintlayout.core.state

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar

import aead.AesCtrHmacAeadParameters
import aead.AesCtrHmacAeadSerialization
import aead.AesGcmParameters
import aead.AesGcmSerialization
import aead.ChaCha20Poly1305Key
import aead.ChaCha20Poly1305Serialization
import aead.KmsEnvelopeAeadKey
import aead.KmsEnvelopeAeadSerialization
import aead.XChaCha20Poly1305Key
import aead.XChaCha20Poly1305Serialization

import components.ComponentContainer
import components.ComponentFactory
import components.Qualified

import crashhandler.CrashHandler

import crashreport.ReportTask

import daead.AesSivParameters
import daead.AesSivSerialization

import encoders.Encoder

import errorreport.ErrorReportData
import errorreport.ReportComparator
import errorreport.ReportUploadCallback

import executors.UiExecutor

import instrument.InstrumentUtility
import instrument.ReportFileFilter

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

import org.json.JSONArray

import persistence.EventStore

import proto.AesCtrHmacAeadKeyFormat
import proto.AesCtrHmacStreamingKeyFormat
import proto.AesCtrKeyFormat
import proto.AesCtrParams
import proto.AesGcmKeyFormat
import proto.AesSivKeyFormat
import proto.ChaCha20Poly1305KeyData
import proto.HashType
import proto.HmacKeyFormat
import proto.HmacParams
import proto.KeyTemplate
import proto.KmsEnvelopeAeadKeyData
import proto.OutputPrefixType
import proto.XChaCha20Poly1305KeyData

import reportmodel.Report

import reports.ReportEncoding

import sdk.CursorMappers
import sdk.Sdk
import sdk.SdkSettings

import sdkinternal.FeatureManager
import sdkinternal.SdkUtility

import secret.SecretKeyAccess

import serialization.ByteSequence
import serialization.KeyParser
import serialization.ParametersParser
import serialization.ParametersRegistry
import serialization.ParametersSerializer
import serialization.ProtoKeySerialization
import serialization.ProtoParametersSerialization
import serialization.Serialization

import streamingaead.AesCtrHmacStreamingParameters
import streamingaead.AesCtrHmacStreamingSerialization
import streamingaead.AesCtrHmacStreamingTemplates

import sync.DatabaseOpenException

import tasks.Continuation

import tink.Parameters

import transport.Encoding
import transport.Transformer

import values.ValueHolder

/**
 * Each interface method switches on `a` on its own, so one instance is meant to be used through
 * the interface its code was chosen for. A code with no matching branch falls into that method's
 * `else` branch; `serializeParameters`, `get` and `getInterpolation` do not read `a` at all.
 */
class b_2(
    @JvmField val a: Int
) : Interpolator, FeatureManager.Callback, EventStore.Function, ParametersSerializer.SerializationFunction,
    ParametersParser.ParsingFunction, KeyParser.ParsingFunction, ParametersRegistry.Supplier, Continuation,
    Transformer, ComponentFactory {

    /**
     * Dispatch: 4 throws, 5 queries the database, 6 reads one value from a cursor, 16 unwraps a
     * `ValueHolder`, and any other code encodes a `Report`. The cast in each branch throws
     * `ClassCastException` when the input has a different type.
     */
    override fun apply(input: Any?): Any? {
        when (a) {
            4 -> {
                // Branch 4 never returns. The incoming `Throwable` becomes the cause of the
                // `DatabaseOpenException`, so the original failure stays in the stack trace.
                val e = input as Throwable
                val encoding: Encoding = EventStore.ENCODING
                throw DatabaseOpenException("Timed out while trying to open db.", e)
            }
            5 -> {
                val database = input as SQLiteDatabase
                val encoding: Encoding = EventStore.ENCODING
                // The join keeps only transport contexts that have at least one event, and
                // `distinct` collapses a context with several events into one row. The argument
                // array is empty because the SQL has no `?` placeholders. The rows are mapped by
                // `CursorMappers(2)` and the result is cast to a list.
                return EventStore.tryWithCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ), CursorMappers(2)
                ) as List<*>
            }
            6 -> {
                val cursor = input as Cursor
                val encoding: Encoding = EventStore.ENCODING
                // Reads only the first column of the next row and advances the cursor by one. An
                // empty cursor gives null instead of throwing; a cursor whose next row holds 42 in
                // column 0 gives 42L.
                return if (!cursor.moveToNext()) null else cursor.getLong(0)
            }
            16 -> return (input as ValueHolder).getValue()
            else -> {
                val report = input as Report
                val encoder: Encoder = ReportEncoding.ENCODER
                // The report is written into an in-memory buffer and the buffer's bytes are
                // returned.
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(stream, report)
                } catch (e: IOException) {
                    // writing to an in-memory stream; nothing to handle
                }
                // If `encode` throws part way, the bytes written before the exception are still
                // returned, not null.
                return stream.toByteArray()
            }
        }
    }

    /**
     * Code 0 returns the shared `UiExecutor.INSTANCE` without reading `container`; every other
     * code hands `container` to `FirebaseDynamicLinkRegistrar.a`.
     */
    override fun create(container: ComponentContainer): Any? {
        when (a) {
            0 -> {
                val scheduledExecutor: Qualified<ScheduledExecutorService> = ExecutorsRegistrar.a
                return UiExecutor.INSTANCE
            }
            else -> return FirebaseDynamicLinkRegistrar.a(container)
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(parameters: Parameters): ProtoParametersSerialization {
        val aeadParameters = parameters as AesCtrHmacAeadParameters
        val typeUrl: ByteSequence = AesCtrHmacAeadSerialization.TYPE_URL
        val templateBuilder: KeyTemplate.Builder = KeyTemplate.newBuilder()
        // The type URL tells parsers which key type the template's value bytes belong to.
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")
        val keyFormatBuilder = AesCtrHmacAeadKeyFormat.newBuilder()
        val aesCtrKeyFormatBuilder = AesCtrKeyFormat.newBuilder()
        val aesCtrParamsBuilder = AesCtrParams.newBuilder()
        val ivSizeBytes = aeadParameters.ivSizeBytes
        // Each field is set with a `f()` call on the builder followed by a static setter on that
        // builder's `b`. New fields should follow the same pattern.
        aesCtrParamsBuilder.f()
        AesCtrParams.setIvSize(aesCtrParamsBuilder.b as AesCtrParams, ivSizeBytes)
        val aesCtrParams = aesCtrParamsBuilder.c() as AesCtrParams
        aesCtrKeyFormatBuilder.f()
        AesCtrKeyFormat.setParams(aesCtrKeyFormatBuilder.b as AesCtrKeyFormat, aesCtrParams)
        aesCtrKeyFormatBuilder.f()
        AesCtrKeyFormat.setKeySize(aesCtrKeyFormatBuilder.b as AesCtrKeyFormat, aeadParameters.aesKeySizeBytes)
        val aesCtrKeyFormat = aesCtrKeyFormatBuilder.c() as AesCtrKeyFormat
        keyFormatBuilder.f()
        AesCtrHmacAeadKeyFormat.setAesCtrKeyFormat(keyFormatBuilder.b as AesCtrHmacAeadKeyFormat, aesCtrKeyFormat)
        val hmacKeyFormatBuilder = HmacKeyFormat.newBuilder()
        val hmacParamsBuilder = HmacParams.newBuilder()
        hmacParamsBuilder.f()
        HmacParams.setTagSize(hmacParamsBuilder.b as HmacParams, aeadParameters.tagSizeBytes)
        val sha1 = AesCtrHmacAeadParameters.HashType.SHA1
        val hashType = aeadParameters.hashType
        val protoHashType: HashType
        // Maps the parameters' hash enum onto the proto enum one to one, for SHA1, SHA224, SHA256,
        // SHA384 and SHA512; for example, SHA256 becomes `HashType.SHA256`. Any other value, null
        // included, reaches the last check and throws.
        if (sha1 == hashType) {
            protoHashType = HashType.SHA1
        } else if (AesCtrHmacAeadParameters.HashType.SHA224 == hashType) {
            protoHashType = HashType.SHA224
        } else if (AesCtrHmacAeadParameters.HashType.SHA256 == hashType) {
            protoHashType = HashType.SHA256
        } else if (AesCtrHmacAeadParameters.HashType.SHA384 == hashType) {
            protoHashType = HashType.SHA384
        } else {
            if (AesCtrHmacAeadParameters.HashType.SHA512 != hashType) {
                throw GeneralSecurityException("Unable to serialize HashType " + hashType)
            }
            protoHashType = HashType.SHA512
        }
        hmacParamsBuilder.f()
        HmacParams.setHash(hmacParamsBuilder.b as HmacParams, protoHashType)
        val hmacParams = hmacParamsBuilder.c() as HmacParams
        hmacKeyFormatBuilder.f()
        HmacKeyFormat.setParams(hmacKeyFormatBuilder.b as HmacKeyFormat, hmacParams)
        hmacKeyFormatBuilder.f()
        HmacKeyFormat.setKeySize(hmacKeyFormatBuilder.b as HmacKeyFormat, aeadParameters.hmacKeySizeBytes)
        val hmacKeyFormat = hmacKeyFormatBuilder.c() as HmacKeyFormat
        keyFormatBuilder.f()
        AesCtrHmacAeadKeyFormat.setHmacKeyFormat(keyFormatBuilder.b as AesCtrHmacAeadKeyFormat, hmacKeyFormat)
        // The AEAD key format is serialized only after both the AES-CTR and HMAC sub-formats have
        // been set on it. Moving this line earlier would store a value missing the HMAC part.
        templateBuilder.setValue((keyFormatBuilder.c() as AesCtrHmacAeadKeyFormat).toByteString())
        val tink = AesCtrHmacAeadParameters.Variant.TINK
        val variant = aeadParameters.variant
        val outputPrefixType: OutputPrefixType
        // The output prefix type follows the parameters' variant: TINK, CRUNCHY and RAW map to the
        // proto values of the same names, and any other variant throws `GeneralSecurityException`.
        if (tink == variant) {
            outputPrefixType = OutputPrefixType.TINK
        } else if (AesCtrHmacAeadParameters.Variant.CRUNCHY == variant) {
            outputPrefixType = OutputPrefixType.CRUNCHY
        } else {
            if (AesCtrHmacAeadParameters.Variant.RAW != variant) {
                throw GeneralSecurityException("Unable to serialize variant: " + variant)
            }
            outputPrefixType = OutputPrefixType.RAW
        }
        templateBuilder.setOutputPrefixType(outputPrefixType)
        return ProtoParametersSerialization.create(templateBuilder.c())
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ProtoParametersSerialization): Parameters {
        val template = serialization.keyTemplate
        when (a) {
            8 -> {
                val typeUrl: ByteSequence = AesGcmSerialization.TYPE_URL
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesGcmProtoSerialization.parseParameters: "
                                + template.getTypeUrl()
                    )
                }
                val format: AesGcmKeyFormat
                try {
                    format = AesGcmKeyFormat.parseFrom(
                        template.getValue(),
                        com.google.crypto.tink.shaded.protobuf.p_2.a()
                    )
                } catch (e: com.google.crypto.tink.shaded.protobuf.a0_2) {
                    // A protobuf parse failure of the value bytes is rethrown as
                    // `GeneralSecurityException` with the original as its cause.
                    throw GeneralSecurityException("Parsing AesGcmParameters failed: ", e)
                }
                // Only version 0 formats are accepted. For AES-GCM only the key size is read from
                // the format; the IV and tag sizes always take the builder's defaults.
                if (format.getVersion() != 0) {
                    throw GeneralSecurityException("Only version 0 parameters are accepted")
                }
                val builder = AesGcmParameters.Builder()
                builder.setKeySizeBytes(format.getKeySize())
                builder.useDefaultIvSize()
                builder.useDefaultTagSize()
                // The variant comes from the template's output prefix type, not from the
                // serialized format.
                builder.variant = AesGcmSerialization.toVariant(template.getOutputPrefixType())
                return builder.build()
            }
            12 -> {
                val typeUrl: ByteSequence = AesSivSerialization.TYPE_URL
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesSivKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesSivParameters.parseParameters: "
                                + template.getTypeUrl()
                    )
                }
                val format: AesSivKeyFormat
                try {
                    format = AesSivKeyFormat.parseFrom(
                        template.getValue(),
                        com.google.crypto.tink.shaded.protobuf.p_2.a()
                    )
                    // The SIV version check sits inside the `try`, so it runs only when parsing
                    // succeeded. Key size and variant are then read just as in the GCM branch.
                    if (format.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                } catch (e: com.google.crypto.tink.shaded.protobuf.a0_2) {
                    throw GeneralSecurityException("Parsing AesSivParameters failed: ", e)
                }
                val builder = AesSivParameters.Builder()
                builder.setKeySizeBytes(format.getKeySize())
                builder.variant = AesSivSerialization.toVariant(template.getOutputPrefixType())
                return builder.build()
            }
            else -> {
                val typeUrl: ByteSequence = AesCtrHmacStreamingSerialization.TYPE_URL
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters: "
                                + template.getTypeUrl()
                    )
                }
                val format: AesCtrHmacStreamingKeyFormat
                try {
                    format = AesCtrHmacStreamingKeyFormat.parseFrom(
                        template.getValue(),
                        com.google.crypto.tink.shaded.protobuf.p_2.a()
                    )
                } catch (e: com.google.crypto.tink.shaded.protobuf.a0_2) {
                    throw GeneralSecurityException("Parsing AesCtrHmacStreamingParameters failed: ", e)
                }
                // The streaming format's nested params and key size are passed together to
                // `toParameters`, which builds the resulting parameters object.
                return AesCtrHmacStreamingSerialization.toParameters(format.getParams(), format.getKeySize())
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: Serialization): com.google.crypto.tink.shaded.protobuf.g_2 {
        val access = SecretKeyAccess.INSTANCE
        when (a) {
            9 -> {
                val keySerialization = serialization as ProtoKeySerialization
                val typeUrl: ByteSequence = ChaCha20Poly1305Serialization.TYPE_URL
                // A serialization whose type URL belongs to another key type is rejected before
                // its value bytes are parsed.
                if (keySerialization.typeUrl != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey")
                }
                try {
                    val keyData = ChaCha20Poly1305KeyData.parseFrom(
                        keySerialization.value,
                        com.google.crypto.tink.shaded.protobuf.p_2.a()
                    )
                    // Keys with a nonzero version are refused. The variant comes from the
                    // serialization's output prefix type, and its id requirement is passed on as
                    // stored, so the created key keeps the same prefix behaviour.
                    if (keyData.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    return ChaCha20Poly1305Key.create(
                        ChaCha20Poly1305Serialization.toVariant(keySerialization.outputPrefixType),
                        com.google.android.gms.ads.nonagon.signalgeneration.d_2.c(keyData.getKeyValue().l(), access),
                        keySerialization.idRequirement
                    )
                } catch (e: com.google.crypto.tink.shaded.protobuf.a0_2) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
            10 -> {
                val keySerialization = serialization as ProtoKeySerialization
                val typeUrl: ByteSequence = KmsEnvelopeAeadSerialization.TYPE_URL
                if (keySerialization.typeUrl != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
                    throw IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey")
                }
                try {
                    val keyData = KmsEnvelopeAeadKeyData.parseFrom(
                        keySerialization.value,
                        com.google.crypto.tink.shaded.protobuf.p_2.a()
                    )
                    // A KMS envelope key is accepted only with the RAW output prefix, and this is
                    // checked before the version. Both error messages include the parsed key data.
                    if (keySerialization.outputPrefixType != OutputPrefixType.RAW) {
                        throw GeneralSecurityException(
                            "KmsEnvelopeAeadKeys are only accepted with OutputPrefixType RAW, got "
                                    + keyData
                        )
                    }
                    if (keyData.getVersion() != 0) {
                        throw GeneralSecurityException(
                            "KmsEnvelopeAeadKeys are only accepted with version 0, got "
                                    + keyData
                        )
                    }
                    // The parameters parsed from the stored params are the key's.
                    val parameters = KmsEnvelopeAeadSerialization.parseKeyFormat(keyData.getParams())
                    // The key is built from parameters alone; no key bytes are read from `keyData`
                    // in this branch, so `access` is not used here.
                    return KmsEnvelopeAeadKey(parameters)
                } catch (e: com.google.crypto.tink.shaded.protobuf.a0_2) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e)
                }
            }
            else -> {
                val keySerialization = serialization as ProtoKeySerialization
                val typeUrl: ByteSequence = XChaCha20Poly1305Serialization.TYPE_URL
                if (keySerialization.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey")
                }
                try {
                    val keyData = XChaCha20Poly1305KeyData.parseFrom(
                        keySerialization.value,
                        com.google.crypto.tink.shaded.protobuf.p_2.a()
                    )
                    // Same checks as the ChaCha20 branch: version 0 only, variant taken from the
                    // output prefix type, id requirement carried through.
                    if (keyData.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    return XChaCha20Poly1305Key.create(
                        XChaCha20Poly1305Serialization.toVariant(keySerialization.outputPrefixType),
                        com.google.android.gms.ads.nonagon.signalgeneration.d_2.c(keyData.getKeyValue().l(), access),
                        keySerialization.idRequirement
                    )
                } catch (e: com.google.crypto.tink.shaded.protobuf.a0_2) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun get(): Any {
        val defaults: AesCtrHmacStreamingParameters = AesCtrHmacStreamingTemplates.DEFAULT_PARAMETERS
        val builder = AesCtrHmacStreamingParameters.Builder()
        builder.keySizeBytes = 16
        builder.derivedKeySizeBytes = 16
        builder.hkdfHashType = AesCtrHmacStreamingParameters.HashType.SHA256
        builder.hmacHashType = builder.hkdfHashType
        builder.hmacTagSizeBytes = 32
        builder.ciphertextSegmentSizeBytes = 4096
        return builder.build()
    }

    /**
     * Ignores `a` and returns whatever `Transition.c` returns for the same input.
     */
    override fun getInterpolation(input: Float): Float {
        return Transition.c(input)
    }

    /**
     * Code 1 starts a `ReportTask(1)` on the SDK executor; any other code uploads stored error
     * reports. When `enabled` is false, both branches return without doing anything.
     */
    override fun onCompleted(enabled: Boolean) {
        when (a) {
            1 -> {
                if (enabled) {
                    val crashHandler = CrashHandler.INSTANCE
                    // Any exception from getting the executor or submitting the task is caught and
                    // dropped, so this callback does not throw from here.
                    try {
                        Sdk.getExecutor().execute(ReportTask(1))
                    } catch (e: Exception) {
                        val sdk = Sdk.INSTANCE
                    }
                }
                return
            }
            else -> {
                if (enabled) {
                    val sdk = Sdk.INSTANCE
                    // Reports are gathered only while automatic logging is on and data processing
                    // is not restricted.
                    if (SdkSettings.isAutoLogEnabled() && !SdkUtility.isDataProcessingRestricted()) {
                        val reportDir = InstrumentUtility.getInstrumentReportDir()
                        var index = 0
                        val files: Array<File>
                        // A missing report directory is treated as zero files. The upload below
                        // still runs and is sent an empty array.
                        if (reportDir == null) {
                            files = arrayOf()
                        } else {
                            files = reportDir.listFiles(ReportFileFilter(1))
                        }
                        val reports = ArrayList<ErrorReportData>()
                        for (reportFile in files) {
                            val report = ErrorReportData(reportFile)
                            // only reports whose fields were both read from the file are sent
                            if (report.timestamp != null && report.errorMessage != null) {
                                reports.add(report)
                            }
                        }
                        // Reports are sorted with `ReportComparator` before the cap below is
                        // applied, so the cap keeps the first entries in that order.
                        reports.sortWith(ReportComparator())
                        val array = JSONArray()
                        // At most 1000 reports go into the JSON array. With 1200 valid reports,
                        // indices 0 to 999 are added and the remaining 200 are left out of the
                        // array.
                        while (index < reports.size && index < 1000) {
                            array.put(reports[index])
                            index++
                        }
                        // The callback gets the whole sorted list, not only the entries that were
                        // put into the array.
                        InstrumentUtility.sendReports("error_reports", array, ReportUploadCallback(reports))
                    }
                }
                return
            }
        }
    }
}
