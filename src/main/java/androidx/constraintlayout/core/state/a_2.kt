package androidx.constraintlayout.core.state

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import com.privovio.godofwealth2.model.repository.GodLampCache
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Shared implementation of many callback interfaces; [tag] selects which behaviour a callback runs.
 * Only the app's callbacks are kept: the light-up lamp's cache read and the bind-cellphone screen's
 * result; the merged Firebase, datatransport and Material branches are dropped.
 */
class a_2(@JvmField val target: Any?, @JvmField val tag: Int) :
    ActivityResultCallback<Any?>, FlowableOnSubscribe<Result<GetGodLampResponseBody.Data.Me.GodLamp>> {

    override fun subscribe(emitter: FlowableEmitter<Result<GetGodLampResponseBody.Data.Me.GodLamp>>) {
        val cache = target as GodLampCache
        // The cache is keyed by the simple class name of the lamp type. On a miss the emitter
        // receives no call at all.
        val lamp = cache.lamps.get(GetGodLampResponseBody.Data.Me.GodLamp::class.java.simpleName)
        if (lamp != null) {
            emitter.onNext(Result.success(lamp))
            emitter.onComplete()
        }
    }

    override fun onActivityResult(result: Any?) {
        val activity: Activity = target as MemberBindCellphoneInputActivity
        if (result != null) {
            // -1 is Activity.RESULT_OK. A null result leaves the activity open with no result set.
            activity.setResult(-1)
            activity.finishAfterTransition()
        }
    }

}
