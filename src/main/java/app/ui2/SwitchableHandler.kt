/*
 * Implements several supertypes in one class, with the constructor's kind choosing what apply,
 * get, h and c do, while a, test, g and f behave the same for every instance. Callers must create
 * each instance with the kind its use expects, since a wrong kind leads to a failing cast or a
 * different branch. The crypto methods turn Tink key parameters into key templates and parse an
 * AES-EAX key serialization back into a key object.
 */
package app.ui2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils

import com.facebook.GraphRequest
import com.google.crypto.tink.shaded.protobuf.a0_2

import hf.n_2

import if_.j_2
import if_.l0_2
import if_.m_2

import java.security.GeneralSecurityException

import kotlin.jvm.internal.e0_2

import mb.q_2

import of.c0_2
import of.i_2
import of.r_2
import of.t_2
import of.w_2
import of.x_2

import org.json.JSONException

import tf.g0_2
import tf.l_2
import tf.n0_2
import tf.o0_2
import tf.r0_2

import uk.d_2
import uk.e_2

import vf.p_2

import app.runtime.d0_2
import app.runtime.u_2

import wh.z_2

import yi.g_2

class SwitchableHandler(val kind: Int) :
    d_2, q_2.a_2,
    of.d_2.a_2, r_2.a_2,
    t_2.a_2, c0_2.a_2,
    g_2.a_2, e_2, cc.g_2 {

    /**
     * Kind 0 requires a String and returns Unit; every other kind requires a ByteArray and returns
     * the same array, so a null or wrongly typed input throws at the cast.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        0 -> {
            val selectedOption = o as String
            Unit
        }
        else -> o as ByteArray
    }

    override fun a(input: com.google.crypto.tink.shaded.protobuf.g_2): Any = p_2(input as pf.a_2)

    /**
     * Passes only when both identity.a() and identity.b().a() are non-empty; TextUtils treats null
     * as empty, and the && skips identity.b() when the first value is empty.
     */
    override fun test(o: Any?): Boolean {
        val identity = o as z_2
        return !TextUtils.isEmpty(
            identity.a()
        ) && !TextUtils.isEmpty(identity.b().a())
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a missing
     * applicationInfo both yield an empty string; a minSdkVersion of 21 on API 24 or later returns
     * "21".
     */
    override fun g(context: Context): String? {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        when {
            applicationInfo == null -> {
                return ""
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                return applicationInfo.minSdkVersion.toString()
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * Kind 9 uses the pf.i_2 builder and every other kind the uf.g_2 builder; all values are
     * constants, so repeated calls for one kind give the same settings.
     */
    override fun get(): Any = when (kind) {
        9 -> {
            val builder = pf.i_2.a_2()
            builder.b(64)
            builder.c(32)
            builder.d = pf.i_2.c.b
            builder.c_3 = pf.i_2.b_2.f
            builder.a()
        }
        else -> {
            val builder = uf.g_2.a_2()
            builder.d(32)
            builder.c(32)
            builder.c = uf.g_2.b_2.c
            builder.b(1048576)
            builder.a()
        }
    }

    override fun h(z: Boolean) {
        // With z false, kinds 1 and 2 do nothing and every other kind stores false in za.b_2.e;
        // with z true, kind 1 sets u_2.n, kind 2 sends the GET request below, and the rest store
        // true.
        when (kind) {
            1 -> if (z) {
                u_2.n = true
            }
            2 -> if (z) {
                val tag: String? = com.facebook.appevents.cloudbridge.d_2.b
                val behavior = d0_2.APP_EVENTS
                try {
                    val callback = com.facebook.appevents.cloudbridge.c()
                    val request = GraphRequest(
                        null,
                        "/cloudbridge_settings" + u_2.b(),
                        null,
                        wa.c0_2.GET,
                        callback
                    )
                    // A null tag throws NullPointerException before u_2.j and request.d() run; the
                    // catch handles only JSONException, so this propagates to the caller.
                    if (tag == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                    }
                    u_2.j(behavior)
                    request.d()
                } catch (e: JSONException) {
                    if (tag == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                    }
                    e0_2.B(e)
                    u_2.j(behavior)
                }
            }
            else -> if (z) za.b_2.e.set(true) else za.b_2.e.set(false)
        }
    }

    override fun c(key: n_2): x_2 {
        // Kind 5 builds a ChaCha20Poly1305 template, kind 6 a KMS envelope AEAD template, and
        // every other kind an XChaCha20Poly1305 template; each branch casts key to its own type.
        return when (kind) {
            5 -> {
                val lccmKey = key as if_.x_2
                val templateBuilder = g0_2.G()
                templateBuilder.k("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")
                templateBuilder.l(tf.y_2.z().toByteString())
                // Each of the three known variants maps to one output prefix type; any other
                // variant throws GeneralSecurityException naming it.
                when (lccmKey.a) {
                    if_.x_2.a_2.b -> templateBuilder.j(o0_2.TINK)
                    if_.x_2.a_2.c -> templateBuilder.j(o0_2.CRUNCHY)
                    if_.x_2.a_2.d -> templateBuilder.j(o0_2.RAW)
                    else -> throw GeneralSecurityException("Unable to serialize variant: " + lccmKey.a)
                }
                x_2.a(templateBuilder.c())
            }
            6 -> {
                val gcmKey = key as if_.g0_2
                val templateBuilder = g0_2.G()
                templateBuilder.k("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")
                val dekParameters = gcmKey.c
                // Parameters that are already an i_2 give their bytes directly; others are first
                // serialized through of.n_2.b.f.
                val keyValue: ByteArray =
                    if ((dekParameters as Any?) is i_2)
                        ((dekParameters as Any?) as i_2).a.b.f()
                    else
                        (of.n_2.b.f(dekParameters) as x_2).b.f()

                val keyFormat: com.google.crypto.tink.shaded.protobuf.a_2
                try {
                    val dekTemplate = g0_2.H(keyValue, com.google.crypto.tink.shaded.protobuf.p_2.a())
                    val keyFormatBuilder = n0_2.F()
                    val kekUri = gcmKey.a
                    keyFormatBuilder.f()
                    n0_2.z(keyFormatBuilder.b as n0_2, kekUri)
                    keyFormatBuilder.f()
                    n0_2.A(keyFormatBuilder.b as n0_2, dekTemplate)
                    keyFormat = keyFormatBuilder.c() as n0_2
                } catch (e: a0_2) {
                    throw GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e)
                }

                templateBuilder.l(keyFormat.toByteString())
                // The envelope template always uses RAW output, whatever prefix type the embedded
                // template carries.
                templateBuilder.j(o0_2.RAW)
                x_2.a(templateBuilder.c())
            }
            else -> {
                val lccmKey = key as l0_2
                val templateBuilder = g0_2.G()
                templateBuilder.k("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")
                templateBuilder.l(r0_2.z().toByteString())
                when (lccmKey.a) {
                    l0_2.a_2.b -> templateBuilder.j(o0_2.TINK)
                    l0_2.a_2.c -> templateBuilder.j(o0_2.CRUNCHY)
                    l0_2.a_2.d -> templateBuilder.j(o0_2.RAW)
                    else -> throw GeneralSecurityException("Unable to serialize variant: " + lccmKey.a)
                }
                x_2.a(templateBuilder.c())
            }
        }
    }

    override fun f(serialization: of.a0_2): com.google.crypto.tink.shaded.protobuf.g_2 {
        val access = yf.b_2.e
        val protoSerialization = serialization as w_2
        if (protoSerialization.a != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesEaxProtoSerialization.parseKey")
        }

        return try {
            val format = l_2.G(protoSerialization.c, com.google.crypto.tink.shaded.protobuf.p_2.a())
            // Because the catch below takes only a0_2, this version error reaches the caller with
            // its own message.
            if (format.E() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = if_.l_2.a_2()
            // Key size is the byte length of format.C(); a 16-byte key gives size 16.
            parametersBuilder.c(format.C().size())
            parametersBuilder.b(format.D().B())
            parametersBuilder.d()
            parametersBuilder.d = m_2.a(protoSerialization.e)
            val parameters = parametersBuilder.a()
            val keyBuilder = j_2.a_2()
            keyBuilder.a = parameters
            keyBuilder.b = com.google.android.gms.ads.nonagon.signalgeneration.d_2.c(
                format.C().l(),
                access
            )
            keyBuilder.c = protoSerialization.f
            keyBuilder.a()
        } catch (e: a0_2) {
            // Unlike the KMS branch of c, this exception does not keep the a0_2 cause.
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }
}
