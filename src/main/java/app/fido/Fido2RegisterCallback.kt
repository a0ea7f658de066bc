/*
 * Turns a FIDO2 registration request into a Google Play services remote call. When accept receives
 * the connected client, it passes the stored creation options to the client's service, along with
 * the TaskCompletionSource wrapped in a TaskCallback.
 */
package app.fido

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.tasks.TaskCompletionSource
import org.koin.core.Koin
import java.util.concurrent.ConcurrentHashMap

class Fido2RegisterCallback private constructor(
  val client: Any,
  val options: Any
) : RemoteCall<zzp, TaskCompletionSource<Any>> {

  constructor(
    client: Fido2Client,
    options: PublicKeyCredentialCreationOptions
  ) : this(client as Any, options as Any)

  constructor(client: Any) : this(client, Thread.currentThread())

  constructor(_koin: Koin) : this(_koin, ConcurrentHashMap<Any, Any>())

  /**
   * The cast below requires options to be creation options, which the Fido2Client constructor
   * ensures.
   */
  override fun accept(gmsClient: zzp, taskCompletionSource: TaskCompletionSource<Any>) {
    gmsClient.getService().zzc(
      TaskCallback(taskCompletionSource), options as PublicKeyCredentialCreationOptions
    )
  }

}
