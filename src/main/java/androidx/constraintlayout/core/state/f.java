/*
 * Groups small single-method callbacks in one class, and get is the only method that reads the
 * constructor's int. The crypto members move between key serializations, key templates and key or
 * parameter objects. For a legacy proto key, the serialization is copied into a KeyData proto, the
 * Registry provides a Mac for it, and the Mac is wrapped together with an output prefix derived
 * from the prefix type and ID. Parsing and serialization check type URLs, proto versions and
 * variants, and raise GeneralSecurityException for bad protos. The other members are thin adapters
 * for cursors, text length, interpolation, tracking start, logging and map entries.
 */
package androidx.constraintlayout.core.state;

import aead.AeadPresets;
import aead.AesEaxParameters;
import aead.AesEaxProtoSerialization;
import aead.AesGcmParameters;
import aead.AesGcmSivParameters;
import aead.AesGcmSivProtoSerialization;

import android.database.Cursor;
import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

import crypto.KeyManagerRegistry;
import crypto.KeyTemplate;
import crypto.Mac;
import crypto.Parameters;
import crypto.Registry;

import database.CursorFunctions;

import entries.KeyedValue;

import features.SearchGroupProvider;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

import mac.HmacKey;
import mac.HmacParameters;

import macinternal.HmacSerialization;
import macinternal.LegacyFullMac;

import proto.AesEaxKeyFormatProto;
import proto.AesEaxParamsProto;
import proto.AesGcmSivKeyFormatProto;
import proto.HmacKeyProto;
import proto.KeyData;
import proto.KeyDataProto;
import proto.OutputPrefixType;

import serialization.DateDistanceComparator;
import serialization.EnumConverter;
import serialization.EventDispatcher;
import serialization.KeyClassEntry;
import serialization.LegacyProtoKey;
import serialization.LogoutUseCase;
import serialization.PayViewModel;
import serialization.ProtoKeySerialization;
import serialization.RegistryBuilder;
import serialization.ResultViewModel;
import serialization.Serialization;
import serialization.SerializationRegistry;
import serialization.TypeUrlBytes;
import serialization.ViewEventsCollector;

import streaming.AesCtrHmacStreamingParameters;
import streaming.AesGcmHkdfStreamingParameters;
import streaming.StreamingPresets;

import tracking.TrackingState;

import util.KeyAccess;

import values.ValueHolder;

public final class f implements Interpolator, SearchGroupProvider.Callback, CursorFunctions.Function, TextInputLayout.LengthCounter,
        ResultViewModel.PrimitiveFunction, ViewEventsCollector.KeyParser, LogoutUseCase.Serializer,
        DateDistanceComparator.ParametersParser, EventDispatcher.Supplier, functions.BiFunction, functions.Action {
    /**
     * Read only by get: 8 gives AES-EAX parameters, 9 a RegistryBuilder, 12 a KeyTemplate for
     * AES-GCM-HKDF streaming, and anything else bare AES-GCM-HKDF streaming parameters.
     */
    public final int keyType;

    public f(int i) {
        this.keyType = i;
    }

    /**
     * Builds a MAC for a legacy proto key in three steps. It copies the serialization's type URL,
     * value and material type into a KeyDataProto, gets a Mac for that type URL and value from the
     * Registry, and wraps it with the output prefix type and its prefix bytes.
     */
    @Override
    public final Object construct(com.google.crypto.tink.shaded.protobuf.g_2 key) throws GeneralSecurityException {
        LegacyProtoKey legacyKey = (LegacyProtoKey) key;
        ProtoKeySerialization keySerialization = legacyKey.serialization;
        // The result is discarded, but calling ordinal() makes a null key material type fail at
        // once with NullPointerException.
        keySerialization.keyMaterialType.ordinal();
        x_2.a_2 keyDataBuilder = KeyDataProto.newBuilder();
        keyDataBuilder.f();
        KeyDataProto.setTypeUrl((KeyDataProto) keyDataBuilder.b, keySerialization.typeUrl);
        keyDataBuilder.f();
        KeyDataProto.setValue((KeyDataProto) keyDataBuilder.b, keySerialization.value);
        keyDataBuilder.f();
        KeyDataProto.setKeyMaterialType((KeyDataProto) keyDataBuilder.b, keySerialization.keyMaterialType);
        KeyDataProto keyData = (KeyDataProto) keyDataBuilder.c();
        SerializationRegistry.instance.getClass();
        AtomicReference<KeyManagerRegistry> managers = Registry.keyManagerRegistry;
        // The primitive is looked up by type URL and serialized value, not from the key object
        // itself.
        Mac primitive = Registry.getPrimitive(keyData.getTypeUrl(), keyData.getValue(), Mac.class);
        OutputPrefixType outputPrefixType = keySerialization.outputPrefixType;
        int ordinal = outputPrefixType.ordinal();
        ProtoKeySerialization idSource = legacyKey.serialization;
        // the output prefix depends on the output prefix type
        byte[] prefix;
        // The prefix depends on the ordinal. Ordinal 1 gives marker byte 1 followed by the 4-byte
        // big-endian ID; 2 and 4 give marker byte 0 followed by the ID; 3 gives an empty prefix;
        // anything else throws. For example, ordinal 1 with ID 258 yields bytes 01 00 00 01 02.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    prefix = new byte[0];
                } else {
                    if (ordinal != 4) {
                        throw new GeneralSecurityException("unknown output prefix type");
                    }
                    // The ID requirement is unboxed, so a null ID fails with NullPointerException
                    // for every type that carries a prefix.
                    prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(idSource.idRequirement.intValue()).array();
                }
            } else {
                prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(idSource.idRequirement.intValue()).array();
            }
        } else {
            prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(idSource.idRequirement.intValue()).array();
        }
        return new LegacyFullMac(primitive, outputPrefixType, prefix);
    }

    @Override
    public final Object apply(Object o) {
        // Advances the cursor one row and returns, boxed, whether that row exists; false means the
        // cursor has moved past the last row.
        return ((Cursor) o).moveToNext();
    }

    /**
     * Writes AES-EAX parameters into a key template. The tag size is validated first, then the IV
     * size and key size go into the format proto, and finally the variant becomes the output
     * prefix type.
     */
    @Override
    public final PayViewModel serializeKey(Parameters parameters) throws GeneralSecurityException {
        AesEaxParameters eaxParameters = (AesEaxParameters) parameters;
        // reading the field makes sure the serialization class is initialized
        TypeUrlBytes typeUrlBytes = AesEaxProtoSerialization.typeUrlBytes;
        KeyData.Builder template = KeyData.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
        x_2.a_2 format = AesEaxKeyFormatProto.newBuilder();
        // Only a 16-byte tag is accepted; a 12-byte tag, for example, throws before any proto is
        // built.
        if (eaxParameters.tagSizeBytes != 16) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d. Currently Tink only supports aes eax keys with tag size equal to 16 bytes.",
                    Integer.valueOf(eaxParameters.tagSizeBytes)));
        }
        x_2.a_2 params = AesEaxParamsProto.newBuilder();
        params.f();
        AesEaxParamsProto.setIvSize((AesEaxParamsProto) params.b, eaxParameters.ivSizeBytes);
        AesEaxParamsProto builtParams = (AesEaxParamsProto) params.c();
        format.f();
        AesEaxKeyFormatProto.setParams((AesEaxKeyFormatProto) format.b, builtParams);
        format.f();
        AesEaxKeyFormatProto.setKeySize((AesEaxKeyFormatProto) format.b, eaxParameters.keySizeBytes);
        template.setValue(((AesEaxKeyFormatProto) format.c()).toByteString());
        AesEaxParameters.Variant tink = AesEaxParameters.Variant.TINK;
        AesEaxParameters.Variant variant = eaxParameters.variant;
        OutputPrefixType outputPrefixType;
        // TINK and CRUNCHY keep their names and NO_PREFIX becomes RAW; any other variant cannot be
        // written and throws.
        if (tink.equals(variant)) {
            outputPrefixType = OutputPrefixType.TINK;
        } else if (AesEaxParameters.Variant.CRUNCHY.equals(variant)) {
            outputPrefixType = OutputPrefixType.CRUNCHY;
        } else {
            if (!AesEaxParameters.Variant.NO_PREFIX.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: " + variant);
            }
            outputPrefixType = OutputPrefixType.RAW;
        }
        template.setOutputPrefixType(outputPrefixType);
        return PayViewModel.create(template.c());
    }

    @Override
    public final int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    /**
     * Reads AES-GCM-SIV parameters from a key template. A wrong type URL throws
     * IllegalArgumentException, proto parse errors become GeneralSecurityException with the cause
     * attached, and only version 0 is accepted.
     */
    @Override
    public final Parameters parseParameters(PayViewModel parametersSerialization) throws GeneralSecurityException {
        TypeUrlBytes typeUrlBytes = AesGcmSivProtoSerialization.typeUrlBytes;
        KeyData template = parametersSerialization.keyTemplate;
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: "
                    + template.getTypeUrl());
        }
        AesGcmSivKeyFormatProto format;
        try {
            format = AesGcmSivKeyFormatProto.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.p_2.a());
        } catch (a0_2 e) {
            throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e);
        }
        if (format.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 parameters are accepted");
        }
        AesGcmSivParameters.Builder builder = new AesGcmSivParameters.Builder();
        // Only the key size and the variant are taken from the template.
        builder.setKeySizeBytes(format.getKeySize());
        builder.variant = AesGcmSivProtoSerialization.toVariant(template.getOutputPrefixType());
        return builder.build();
    }

    /**
     * Turns a ProtoKeySerialization into an HmacKey. The key size is the stored key value's
     * length, the tag size and hash come from the proto params, the variant comes from the output
     * prefix type, and the ID requirement is copied from the serialization.
     */
    @Override
    public final com.google.crypto.tink.shaded.protobuf.g_2 parseKey(Serialization serialized) throws GeneralSecurityException {
        KeyAccess access = KeyAccess.secretAccess;
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialized;
        EnumConverter<OutputPrefixType, HmacParameters.Variant> variantConverter = HmacSerialization.variantConverter;
        // This check sits before the try, so a wrong URL escapes as IllegalArgumentException.
        if (!keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            HmacKeyProto protoKey = HmacKeyProto.parseFrom(keySerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
            // This GeneralSecurityException is not caught below and propagates with its own
            // message.
            if (protoKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            HmacParameters.Builder parametersBuilder = new HmacParameters.Builder();
            parametersBuilder.setKeySizeBytes(protoKey.getKeyValue().size());
            parametersBuilder.setTagSizeBytes(protoKey.getParams().getTagSize());
            parametersBuilder.hashType = HmacSerialization.hashTypeConverter.convert(protoKey.getParams().getHash());
            parametersBuilder.variant = HmacSerialization.variantConverter.convert(keySerialization.outputPrefixType);
            HmacParameters parameters = parametersBuilder.build();
            HmacKey.Builder keyBuilder = new HmacKey.Builder();
            keyBuilder.parameters = parameters;
            keyBuilder.keyBytes = com.google.android.gms.ads.nonagon.signalgeneration.d_2.c(protoKey.getKeyValue().l(), access);
            keyBuilder.idRequirement = keySerialization.idRequirement;
            return keyBuilder.build();
        } catch (a0_2 | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    /**
     * Builds a fresh object on each call. The return type differs by branch, so callers must cast
     * according to the keyType the instance was built with.
     */
    @Override
    public final Object get() throws GeneralSecurityException {
        // Both streaming branches use this as the HKDF hash.
        AesGcmHkdfStreamingParameters.HashType sha256 = AesGcmHkdfStreamingParameters.HashType.SHA256;
        switch (keyType) {
            case 8:
                {
                    AesGcmParameters preset = AeadPresets.aesGcm;
                    AesEaxParameters.Builder builder = new AesEaxParameters.Builder();
                    // A 16-byte IV and 32-byte key, with the default tag size and the TINK
                    // variant.
                    builder.setIvSizeBytes(16);
                    builder.setKeySizeBytes(32);
                    builder.setDefaultTagSize();
                    builder.variant = AesEaxParameters.Variant.TINK;
                    return builder.build();
                }
            case 9:
                {
                    RegistryBuilder registryBuilder = new RegistryBuilder();
                    // Registers a single entry for LegacyProtoKey and returns the builder itself
                    // rather than a built registry.
                    registryBuilder.register(new KeyClassEntry(LegacyProtoKey.class));
                    return registryBuilder;
                }
            case 12:
                {
                    AesGcmHkdfStreamingParameters.Builder builder = new AesGcmHkdfStreamingParameters.Builder();
                    builder.setKeySizeBytes(32);
                    builder.setDerivedKeySizeBytes(32);
                    builder.setCiphertextSegmentSizeBytes(4096);
                    builder.hkdfHashType = sha256;
                    AesGcmHkdfStreamingParameters parameters = builder.build();
                    // Only this branch wraps its parameters in a KeyTemplate; the default branch
                    // returns bare parameters.
                    return new KeyTemplate(parameters);
                }
            default:
                {
                    AesCtrHmacStreamingParameters preset = StreamingPresets.aesCtrHmac;
                    AesGcmHkdfStreamingParameters.Builder builder = new AesGcmHkdfStreamingParameters.Builder();
                    // The key and derived key are 16 bytes, half the sizes of case 12, with the
                    // same SHA-256 and 4096-byte segments.
                    builder.setKeySizeBytes(16);
                    builder.setDerivedKeySizeBytes(16);
                    builder.hkdfHashType = sha256;
                    builder.setCiphertextSegmentSizeBytes(4096);
                    return builder.build();
                }
        }
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.g(f);
    }

    /**
     * When enabled is true, the shared enabled flag is set before start is called; false leaves
     * tracking untouched.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            TrackingState.enabled.set(true);
            TrackingState.start();
        }
    }

    @Override
    public final void run() {
        // Only logs the message and performs no write itself.
        KeyAccess.log("Wrote to cache");
    }

    /**
     * Pairs the string key with its ValueHolder; arguments of other types fail with
     * ClassCastException.
     */
    @Override
    public final Object apply(Object o, Object o1) {
        String key = (String) o;
        ValueHolder holder = (ValueHolder) o1;
        return new KeyedValue(key, holder);
    }
}
