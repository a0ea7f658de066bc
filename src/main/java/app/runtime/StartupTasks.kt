/*
 * StartupTasks groups several unrelated callback implementations in one class, and the mode passed
 * to the constructor chooses the branch that runs in serializeParameters, apply and onCompleted.
 * get, launch, parseParameters, run and extract ignore mode. The serialization methods turn Tink
 * parameter objects into KeyTemplate protos and back. They check the type URL, sizes and prefix
 * variants, and throw on anything they cannot express. apply either maps database cursor rows to
 * TransportContext values or wraps a list in an observable, and onCompleted reacts to a feature
 * check by setting a flag or by installing crash handling and uploading stored crash-shield
 * reports in one batch.
 */
package app.runtime

import aead.AesGcmParameters
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.util.Base64
import android.util.Log
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.core.content.ContextCompat
import app.crash.report.CrashShieldFileFilter
import app.crash.report.DebugFlags
import app.crash.report.InstrumentData
import app.crash.report.InstrumentFiles
import com.facebook.GraphRequest
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.androidbrowserhelper.trusted.WebViewFallbackActivity
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.FirebaseCommonRegistrar
import crashhandler.CrashHandler
import crashshield.CrashShieldHandler
import daead.AesSivParameters
import daead.AesSivProtoSerialization
import io.reactivex.internal.operators.observable.ObservableFromIterable
import java.io.File
import java.security.GeneralSecurityException
import logging.LoginTracker
import mac.AesCmacParameters
import mac.AesCmacProtoSerialization
import org.json.JSONException
import org.json.JSONObject
import persistence.SQLiteEventStore
import platforminfo.LibraryVersionComponent
import proto.AesCmacKeyFormat
import proto.AesCtrHmacStreamingKeyFormat
import proto.AesCtrHmacStreamingParams
import proto.AesGcmKeyFormat
import proto.AesSivKeyFormat
import proto.HmacParams
import proto.KeyTemplate
import proto.OutputPrefixType
import sdk.FeatureManager
import sdk.Utility
import sdk.Validate
import streamingaead.AesCtrHmacStreamingParameters
import streamingaead.AesCtrHmacStreamingProtoSerialization
import threadcheck.ThreadCheckHandler
import tink.Parameters
import tinkinternal.ParametersParser
import tinkinternal.ParametersSerializer
import tinkinternal.ProtoParametersSerialization
import tinkinternal.TinkBugException
import transport.TransportContext
import transportutil.PriorityMapping

/**
 * Shared callback implementation; [mode] selects which behaviour a method runs.
 */
class StartupTasks(@JvmField val mode: Int) : FeatureManager.Callback, SQLiteEventStore.Function,
        TwaLauncher.FallbackStrategy, ParametersSerializer.ParametersSerializationFunction,
        ParametersParser.ParametersParsingFunction, TinkBugException.ThrowingSupplier,
        LibraryVersionComponent.VersionExtractor, functions.Action, functions.Function {

    /**
     * Takes no input and always builds the same AES-CMAC parameters: a 32-byte key, 16-byte tags
     * and the TINK output variant.
     */
    override fun get(): Any {
        val builder = AesCmacParameters.Builder()
        builder.setKeySizeBytes(32)
        builder.setTagSizeBytes(16)
        builder.variant = AesCmacParameters.Variant.TINK
        return builder.build()
    }

    /**
     * Opens the web view fallback activity in place of a trusted web activity, passing it the
     * launch URI, the bar colors and any extra trusted origins as intent extras.
     */
    override fun launch(context: Context, customTabsIntent: TrustedWebActivityIntentBuilder, url: String?, fallback: Runnable?) {
        val uri = customTabsIntent.uri
        // The status and navigation bar color resource ids come from the app's launcher metadata,
        // and ContextCompat.getColor resolves each id to a color value before it is stored.
        val delegate = LauncherMetadata.parse(context)
        val intent = Intent(context, WebViewFallbackActivity::class.java)
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.LAUNCH_URL", uri)
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_STATUS_BAR_COLOR",
                ContextCompat.getColor(context, delegate.statusBarColorId))
        intent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_NAVIGATION_BAR_COLOR",
                ContextCompat.getColor(context, delegate.navigationBarColorId))
        val origins = delegate.additionalTrustedOrigins
        // The origins extra is attached only when the metadata declares some, so the activity then
        // sees an absent extra rather than an empty list.
        if (origins != null) {
            intent.putStringArrayListExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_EXTRA_ORIGINS",
                    ArrayList(origins))
        }
        context.startActivity(intent)
        // The fallback runnable is optional and runs right after startActivity returns, on the
        // caller's thread.
        fallback?.run()
    }

    /**
     * Mode 4 serializes AES-GCM, mode 8 AES-SIV and every other mode AES-CTR-HMAC streaming; the
     * cast in each branch throws ClassCastException if key is a different Parameters type.
     */
    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(key: Parameters): ProtoParametersSerialization = when (mode) {
        4 -> {
            val parameters = key as AesGcmParameters
            // Only 16-byte tags and, below, 12-byte IVs can be written to the key template, so
            // other sizes are rejected rather than silently dropped.
            if (parameters.tagSizeBytes != 16) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d. Currently Tink only supports serialization of AES GCM keys with tag size equal to 16 bytes.",
                        parameters.tagSizeBytes))
            }
            val ivSize = parameters.ivSizeBytes
            if (ivSize != 12) {
                throw GeneralSecurityException(String.format("Invalid IV size in bytes %d. Currently Tink only supports serialization of AES GCM keys with IV size equal to 12 bytes.",
                        ivSize))
            }
            val template = KeyTemplate.newBuilder()
            template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey")
            template.setValue(AesGcmKeyFormat.newBuilder().setKeySize(parameters.keySizeBytes).build().toByteString())
            val variant = parameters.variant
            // NO_PREFIX keeps the RAW default, so a CRUNCHY variant yields CRUNCHY, and a variant
            // outside the three known ones throws.
            var prefixType = OutputPrefixType.RAW
            if (AesGcmParameters.Variant.TINK == variant) {
                prefixType = OutputPrefixType.TINK
            } else if (AesGcmParameters.Variant.CRUNCHY == variant) {
                prefixType = OutputPrefixType.CRUNCHY
            } else if (AesGcmParameters.Variant.NO_PREFIX != variant) {
                throw GeneralSecurityException("Unable to serialize variant: $variant")
            }
            template.setOutputPrefixType(prefixType)
            ProtoParametersSerialization.create(template.build())
        }
        8 -> {
            val parameters = key as AesSivParameters
            val template = KeyTemplate.newBuilder()
            template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey")
            template.setValue(AesSivKeyFormat.newBuilder().setKeySize(parameters.keySizeBytes).build().toByteString())
            // The lookup table decides which variants are supported: a variant missing from it
            // throws instead of writing a null prefix type.
            val prefixTypes = AesSivProtoSerialization.OUTPUT_PREFIX_TYPES
            val variant = parameters.variant
            if (!prefixTypes.containsKey(variant)) {
                throw GeneralSecurityException("Unable to serialize variant: $variant")
            }
            template.setOutputPrefixType(prefixTypes[variant])
            ProtoParametersSerialization.create(template.build())
        }
        else -> {
            val parameters = key as AesCtrHmacStreamingParameters
            val template = KeyTemplate.newBuilder()
            template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")
            // The streaming format nests a params message with segment size, derived key size and
            // HKDF hash, plus an inner HMAC message holding its own hash and tag size.
            val format = AesCtrHmacStreamingKeyFormat.newBuilder()
            format.setKeySize(parameters.keySizeBytes)
            val params = AesCtrHmacStreamingParams.newBuilder()
            params.setCiphertextSegmentSize(parameters.ciphertextSegmentSizeBytes)
            params.setDerivedKeySize(parameters.derivedKeySizeBytes)
            params.setHkdfHashType(AesCtrHmacStreamingProtoSerialization.toProtoHashType(parameters.hkdfHashType))
            val hmacParams = HmacParams.newBuilder()
            hmacParams.setHash(AesCtrHmacStreamingProtoSerialization.toProtoHashType(parameters.hmacHashType))
            hmacParams.setTagSize(parameters.hmacTagSizeBytes)
            params.setHmacParams(hmacParams.build())
            format.setParams(params.build())
            template.setValue(format.build().toByteString())
            // Streaming keys always get RAW because this branch reads no variant from the
            // parameters.
            template.setOutputPrefixType(OutputPrefixType.RAW)
            ProtoParametersSerialization.create(template.build())
        }
    }

    /**
     * Accepts only AES-CMAC templates; a wrong type URL throws IllegalArgumentException, while
     * malformed proto bytes are wrapped in GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: ProtoParametersSerialization): Parameters {
        val proto = serialization.keyTemplate
        if (proto.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: " + proto.typeUrl
            )
        }
        val format: AesCmacKeyFormat
        try {
            // With the empty extension registry, any protobuf extensions in the value are not
            // recognized during parsing.
            format = AesCmacKeyFormat.parseFrom(proto.value, ExtensionRegistryLite.getEmptyRegistry())
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCmacParameters failed: ", e)
        }
        val parameters = AesCmacParameters.Builder()
        parameters.setKeySizeBytes(format.keySize)
        parameters.setTagSizeBytes(format.params.tagSize)
        // The variant is derived from the template's output prefix type rather than from the
        // format message.
        parameters.variant = AesCmacProtoSerialization.toVariant(proto.outputPrefixType)
        return parameters.build()
    }

    /**
     * Completion action that only logs a successful impression write.
     */
    override fun run() {
        LoginTracker.logd("Impression store write success")
    }

    /**
     * Mode 2 turns a cursor into a list of TransportContext values, and any other mode wraps a
     * list in an observable.
     */
    override fun apply(t: Any?): Any? = when (mode) {
        2 -> {
            val cursor = t as Cursor
            val list = ArrayList<Any?>()
            // Rows are read from the cursor's current position onward, and an empty cursor yields
            // an empty list; columns 1 to 3 hold backend name, priority and extras.
            while (cursor.moveToNext()) {
                val f = TransportContext.builder()
                f.setBackendName(cursor.getString(1))
                f.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                val string = cursor.getString(3)
                // A null extras column stays null; otherwise it is Base64-decoded with the default
                // flags (0).
                f.extras = if (string == null) null else Base64.decode(string, 0)
                list.add(f.build())
            }
            list
        }
        else -> {
            // The nullable cast lets a null input reach the explicit check, which throws with the
            // message "source is null" instead of a cast failure.
            val list = t as List<*>?
            if (list == null) {
                throw NullPointerException("source is null")
            }
            ObservableFromIterable(list)
        }
    }

    override fun extract(context: Context): String {
        // getInstallerPackageName returns null when no installer is recorded, and in that case an
        // empty string is returned.
        val installSource = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installSource != null) FirebaseCommonRegistrar.safeValue(installSource) else ""
    }

    /**
     * Only a true result does anything: mode 0 sets the results flag, and the other modes set up
     * crash reporting.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            0 -> if (enabled) {
                SearchViewModel.mutableResults = true
            }
            else -> if (enabled) {
                // Holding the CrashHandler lock makes the check and the install one step, so
                // concurrent callers install at most one handler, and later calls only log a
                // warning.
                synchronized(CrashHandler.lock) {
                    if (FacebookAvailability.isEnabled()) {
                        CrashHandler.sendPendingReports()
                    }
                    if (CrashHandler.instance != null) {
                        Log.w("qb.c", "Already enabled!")
                    } else {
                        // The existing default handler is handed to the new one before the new one
                        // replaces it.
                        val previous = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = CrashHandler(previous)
                        CrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                // Reports are uploaded only when the SDK is enabled and data processing isn't
                // restricted, while the debug flag is set whenever crash shield is on.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    DebugFlags.enabled = true
                    if (FacebookAvailability.isEnabled() && !Utility.isDataProcessingRestricted()) {
                        val file = InstrumentFiles.getReportDir()
                        val files: Array<File> = if (file == null) {
                            arrayOf()
                        } else {
                            // listFiles returns null when the path isn't a readable directory, so
                            // that case and a missing report dir both give an empty array.
                            file.listFiles(CrashShieldFileFilter()) ?: arrayOf()
                        }
                        val requests = ArrayList<GraphRequest>()
                        for (crashFile in files) {
                            val report = InstrumentData(crashFile)
                            // Invalid reports are skipped, and each valid one becomes a POST to
                            // "<application id>/instruments" that carries the report text under
                            // crash_shield.
                            if (report.isValid()) {
                                val params = JSONObject()
                                try {
                                    params.put("crash_shield", report.toString())
                                    val path = String.format("%s/instruments", SearchViewModel.getApplicationId())
                                    val request = GraphRequest.newPostRequest(null, path, params, InstrumentCallback(report, 1))
                                    requests.add(request)
                                } catch (e: JSONException) {
                                    // A report that cannot be serialized is skipped.
                                }
                            }
                        }
                        // All requests are sent in one batch on the shared executor, and nothing
                        // is sent when no report was valid.
                        if (!requests.isEmpty()) {
                            val requests1 = RequestBatch(requests)
                            Validate.notEmptyAndContainsNoNulls(requests1)
                            RequestBatchTask(requests1).executeOnExecutor(SearchViewModel.getExecutor())
                        }
                    }
                    // Referenced so that the handler class gets initialized.
                    CrashShieldHandler.state
                }
                // This is checked on its own, so thread checking can be on while crash shield is
                // off.
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    // Referenced so that the handler class gets initialized.
                    ThreadCheckHandler.state
                }
            }
        }
    }
}
