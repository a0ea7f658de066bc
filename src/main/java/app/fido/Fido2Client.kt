package app.fido

import android.app.Activity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.internal.fido.zzo
import com.google.android.gms.internal.fido.zzp

/**
 * An Api to interact with FIDO2 services that can do public key credential operations.
 */
class Fido2Client
@Deprecated("") constructor(activity: Activity) : GoogleApi<Api.ApiOptions.NoOptions>(
  activity,
  FIDO2_API,
  Api.ApiOptions.NO_OPTIONS,
  kotlin.jvm.internal.e0_2()
) {
  companion object {
    /**
     * Every client shares this one FIDO2_API. JvmField exposes it to Java as a plain static field.
     */
    @JvmField
    val FIDO2_API = Api<Api.ApiOptions.NoOptions>("Fido.FIDO2_API", zzo(), Api.ClientKey<zzp>())
  }
}
