/*
 * Bundles many single-method callbacks in one class, so one instance can act as a key serializer,
 * key or parameters parser, primitive constructor, parameters supplier, predicate, task
 * continuation, interpolator or UI callback. The int given to the constructor is the only state,
 * and only parseKey and get read it to pick a key family. The crypto methods convert between
 * protobuf key templates or key serializations and parameter or key objects. They check the type
 * URL first and the proto version second, and report malformed protos as GeneralSecurityException.
 * The remaining methods are short adapters that delegate, negate a flag or schedule a task.
 */
package androidx.constraintlayout.core.state;

import aead.AeadPresets;
import aead.AesGcmKey;
import aead.AesGcmParameters;
import aead.AesGcmProtoSerialization;
import aead.LegacyKmsAeadParameters;
import aead.LegacyKmsAeadProtoSerialization;

import androidx.activity.result.ActivityResultCallback;

import cache.CacheStore;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.crypto.tink.shaded.protobuf.a0_2;

import crypto.Parameters;

import daead.AesSivKey;
import daead.AesSivParameters;
import daead.AesSivProtoSerialization;

import features.SearchGroupProvider;

import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;

import mac.HmacKey;
import mac.HmacParameters;

import macinternal.HmacPrimitive;
import macinternal.HmacSerialization;

import proto.AesCtrHmacStreamingKeyProto;
import proto.AesGcmKeyProto;
import proto.AesSivKeyProto;
import proto.HashType;
import proto.HmacKeyFormatProto;
import proto.KeyData;
import proto.KmsAeadKeyFormatProto;
import proto.OutputPrefixType;

import app.runtime.FacebookConfig;
import runtime.ResultRegistry;

import serialization.DateDistanceComparator;
import serialization.EnumConverter;
import serialization.EventDispatcher;
import serialization.LogoutUseCase;
import serialization.PayViewModel;
import serialization.ProtoKeySerialization;
import serialization.ResultViewModel;
import serialization.Serialization;
import serialization.TypeUrlBytes;
import serialization.ViewEventsCollector;

import streaming.AesCtrHmacStreamingKey;
import streaming.AesCtrHmacStreamingParameters;
import streaming.AesCtrHmacStreamingProtoSerialization;
import streaming.StreamingPresets;

import tracking.TrackingTask;

import util.KeyAccess;

public final class d_2 implements Interpolator, SearchGroupProvider.Callback, ActivityResultCallback,
        ShapeAppearanceModel.CornerSizeUnaryOperator, EventDispatcher.Supplier, ResultViewModel.PrimitiveFunction,
        LogoutUseCase.Serializer, DateDistanceComparator.ParametersParser, ViewEventsCollector.KeyParser,
        events.EventSource.Callbacks.Listener, functions.Predicate, SuccessContinuation {
    /**
     * Selects the branch in parseKey (5 is AES-GCM, 8 is AES-SIV, anything else is AES-CTR-HMAC
     * streaming) and in get (7 is AES-GCM, anything else is AES-CTR-HMAC streaming); no other
     * method reads it.
     */
    public final int keyType;

    public d_2(int i) {
        this.keyType = i;
    }

    @Override
    public final Object construct(com.google.crypto.tink.shaded.protobuf.g_2 key) throws GeneralSecurityException {
        // The cast fails with ClassCastException when the key is not an HmacKey.
        HmacKey hmacKey = (HmacKey) key;
        return new HmacPrimitive();
    }

    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.b(cornerSize);
    }

    /**
     * Turns legacy KMS AEAD parameters into a key template whose value is a serialized
     * KmsAeadKeyFormatProto carrying only the key URI.
     */
    @Override
    public final PayViewModel serializeKey(Parameters parameters) {
        LegacyKmsAeadParameters kmsParameters = (LegacyKmsAeadParameters) parameters;
        // reading the field makes sure the serialization class is initialized
        TypeUrlBytes typeUrlBytes = LegacyKmsAeadProtoSerialization.typeUrlBytes;
        KeyData.Builder template = KeyData.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        com.google.crypto.tink.shaded.protobuf.x_2.a_2 format = KmsAeadKeyFormatProto.newBuilder();
        String keyUri = kmsParameters.keyUri;
        format.f();
        KmsAeadKeyFormatProto.setKeyUri((KmsAeadKeyFormatProto) format.b, keyUri);
        template.setValue(((KmsAeadKeyFormatProto) format.c()).toByteString());
        // The output prefix type is fixed at RAW; nothing from the parameters except the key URI
        // reaches the template.
        template.setOutputPrefixType(OutputPrefixType.RAW);
        return PayViewModel.create(template.c());
    }

    /**
     * Reverses an HMAC key template into HmacParameters. It checks the type URL, parses the value
     * as HmacKeyFormatProto and checks the version, and only then copies the key size, tag size,
     * hash and variant into the builder.
     */
    @Override
    public final Parameters parseParameters(PayViewModel parametersSerialization) throws GeneralSecurityException {
        EnumConverter<OutputPrefixType, HmacParameters.Variant> variantConverter = HmacSerialization.variantConverter;
        KeyData template = parametersSerialization.keyTemplate;
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            // A wrong type URL raises IllegalArgumentException rather than
            // GeneralSecurityException, so callers catching only the latter will see it escape.
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: "
                    + template.getTypeUrl());
        }
        HmacKeyFormatProto format;
        try {
            format = HmacKeyFormatProto.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.p_2.a());
        } catch (a0_2 e) {
            // Proto parse errors are wrapped with the original exception kept as the cause.
            throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
        }
        // Only version 0 formats are accepted; a format with version 1, for example, fails here
        // with the version in the message.
        if (format.getVersion() != 0) {
            throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.getVersion());
        }
        HmacParameters.Builder builder = new HmacParameters.Builder();
        builder.setKeySizeBytes(format.getKeySize());
        builder.setTagSizeBytes(format.getParams().getTagSize());
        HashType hashType = format.getParams().getHash();
        // The hash comes from the format's params and the variant from the template's output
        // prefix type, each mapped through a converter in HmacSerialization.
        builder.hashType = HmacSerialization.hashTypeConverter.convert(hashType);
        OutputPrefixType outputPrefixType = template.getOutputPrefixType();
        builder.variant = HmacSerialization.variantConverter.convert(outputPrefixType);
        return builder.build();
    }

    /**
     * Turns a ProtoKeySerialization into a key of the family chosen by keyType. Each branch checks
     * the type URL, parses the proto and rejects any version other than 0. It then derives
     * parameters from the stored key bytes and output prefix type and builds the key.
     */
    @Override
    public final com.google.crypto.tink.shaded.protobuf.g_2 parseKey(Serialization serialized) throws GeneralSecurityException {
        // Obtained once before the switch and used by every branch when handling the raw key
        // value.
        KeyAccess access = KeyAccess.secretAccess;
        switch (keyType) {
            case 5:
                {
                    ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
                    TypeUrlBytes typeUrlBytes = AesGcmProtoSerialization.typeUrlBytes;
                    // A mismatching URL throws IllegalArgumentException outside the try, so it is
                    // not converted to GeneralSecurityException.
                    if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseKey");
                    }
                    try {
                        AesGcmKeyProto protoKey = AesGcmKeyProto.parseFrom(keySerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
                        // This GeneralSecurityException is inside the try, but the catch only
                        // handles proto parse errors, so it propagates with its own message.
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AesGcmParameters.Builder parametersBuilder = new AesGcmParameters.Builder();
                        // The key size is the length of the stored key value, so a 16-byte value
                        // gives 16-byte key parameters. IV and tag sizes are not in the key proto,
                        // so defaults are set.
                        parametersBuilder.setKeySizeBytes(protoKey.getKeyValue().size());
                        parametersBuilder.setDefaultIvSize();
                        parametersBuilder.setDefaultTagSize();
                        parametersBuilder.variant = AesGcmProtoSerialization.toVariant(keySerialization.outputPrefixType);
                        AesGcmParameters parameters = parametersBuilder.build();
                        AesGcmKey.Builder keyBuilder = new AesGcmKey.Builder();
                        keyBuilder.parameters = parameters;
                        keyBuilder.keyBytes = com.google.android.gms.ads.nonagon.signalgeneration.d_2.c(protoKey.getKeyValue().l(), access);
                        // The serialization's ID requirement is copied onto the key unchanged.
                        keyBuilder.idRequirement = keySerialization.idRequirement;
                        return keyBuilder.build();
                    } catch (a0_2 e) {
                        // Unlike parseParameters, the parse error is not attached as a cause here.
                        throw new GeneralSecurityException("Parsing AesGcmKey failed");
                    }
                }
            case 8:
                {
                    ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
                    TypeUrlBytes typeUrlBytes = AesSivProtoSerialization.typeUrlBytes;
                    if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters");
                    }
                    try {
                        AesSivKeyProto protoKey = AesSivKeyProto.parseFrom(keySerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AesSivParameters.Builder parametersBuilder = new AesSivParameters.Builder();
                        // As in the AES-GCM branch, the key size is the stored value's length;
                        // AES-SIV parameters take no IV or tag size.
                        parametersBuilder.setKeySizeBytes(protoKey.getKeyValue().size());
                        parametersBuilder.variant = AesSivProtoSerialization.toVariant(keySerialization.outputPrefixType);
                        AesSivParameters parameters = parametersBuilder.build();
                        AesSivKey.Builder keyBuilder = new AesSivKey.Builder();
                        keyBuilder.parameters = parameters;
                        keyBuilder.keyBytes = com.google.android.gms.ads.nonagon.signalgeneration.d_2.c(protoKey.getKeyValue().l(), access);
                        keyBuilder.idRequirement = keySerialization.idRequirement;
                        return keyBuilder.build();
                    } catch (a0_2 e) {
                        throw new GeneralSecurityException("Parsing AesSivKey failed");
                    }
                }
            // Any keyType other than 5 or 8 lands here and is parsed as an AES-CTR-HMAC streaming
            // key.
            default:
                {
                    ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
                    TypeUrlBytes typeUrlBytes = AesCtrHmacStreamingProtoSerialization.typeUrlBytes;
                    if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacStreamingParameters.parseParameters");
                    }
                    try {
                        AesCtrHmacStreamingKeyProto protoKey = AesCtrHmacStreamingKeyProto.parseFrom(keySerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The streaming parameters are built from the proto's params plus the key
                        // value's length.
                        AesCtrHmacStreamingParameters parameters = AesCtrHmacStreamingProtoSerialization.toParameters(protoKey.getParams(), protoKey.getKeyValue().size());
                        com.google.android.gms.ads.nonagon.signalgeneration.d_2 keyBytes = com.google.android.gms.ads.nonagon.signalgeneration.d_2.c(protoKey.getKeyValue()
                                .l(), access);
                        // Checks that the size recorded in the parameters equals the size of the
                        // key bytes. A mismatch raises GeneralSecurityException, which, like the
                        // version check, bypasses the catch.
                        if (parameters.keySizeBytes.intValue() != keyBytes.d()) {
                            throw new GeneralSecurityException("Key size mismatch");
                        }
                        // Unlike the other two branches, no ID requirement is given to this key.
                        return new AesCtrHmacStreamingKey(parameters, keyBytes);
                    } catch (a0_2 e) {
                        throw new GeneralSecurityException("Parsing AesCtrHmacStreamingKey failed");
                    }
                }
        }
    }

    /**
     * Supplies default parameters, with keyType 7 giving AES-GCM and every other value
     * AES-CTR-HMAC streaming; each call builds a fresh object.
     */
    @Override
    public final Object get() throws GeneralSecurityException {
        int type = keyType;
        // This boxed 32 serves the streaming branch as key size, derived key size and HMAC tag
        // size.
        Integer size = 32;
        switch (type) {
            case 7:
                {
                    AesGcmParameters preset = AeadPresets.aesGcm;
                    AesGcmParameters.Builder builder = new AesGcmParameters.Builder();
                    builder.setDefaultIvSize();
                    // A 32-byte AES-GCM key, with default IV and tag sizes and the TINK variant.
                    builder.setKeySizeBytes(32);
                    builder.setDefaultTagSize();
                    builder.variant = AesGcmParameters.Variant.TINK;
                    return builder.build();
                }
            default:
                {
                    AesCtrHmacStreamingParameters preset = StreamingPresets.aesCtrHmac;
                    AesCtrHmacStreamingParameters.Builder builder = new AesCtrHmacStreamingParameters.Builder();
                    builder.keySizeBytes = size;
                    builder.derivedKeySizeBytes = size;
                    // The chained assignment sets both the HMAC hash and the HKDF hash to SHA-256.
                    builder.hmacHashType = builder.hkdfHashType = AesCtrHmacStreamingParameters.HashType.SHA256;
                    builder.hmacTagSizeBytes = size;
                    // Ciphertext is handled in 4096-byte segments.
                    builder.ciphertextSegmentSizeBytes = 4096;
                    return builder.build();
                }
        }
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.a(f);
    }

    /**
     * Schedules a TrackingTask(1) on the configured executor only when enabled is true; false does
     * nothing.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            ConcurrentHashMap cachedEntries = CacheStore.entries;
            TrackingTask task = new TrackingTask(1);
            try {
                // If getting the executor or calling execute throws, the exception is swallowed
                // and the task does not run.
                FacebookConfig.getExecutor().execute(task);
            } catch (Exception e) {
                // the task is skipped when it cannot be scheduled
            }
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        // The cast throws ClassCastException for any other result type; the result is not used
        // further.
        ResultRegistry.ActivityResult result = (ResultRegistry.ActivityResult) o;
        int value = LoginButton.M;
    }

    @Override
    public final boolean test(Object o) {
        // Returns the negated flag; a null argument fails with NullPointerException on unboxing,
        // and a non-Boolean with ClassCastException.
        return !(Boolean) o;
    }

    /**
     * Apart from the cast, the response is ignored, and the continuation is always an already
     * completed task whose result is null.
     */
    @Override
    public final Task then(Object o) {
        com.google.firebase.remoteconfig.internal.c.a_2 response = (com.google.firebase.remoteconfig.internal.c.a_2) o;
        return Tasks.forResult(null);
    }
}
