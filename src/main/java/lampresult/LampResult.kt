package lampresult

import com.privovio.godofwealth2.model.data.GodLamp

/** The outcome of saving the god lamp: the lamp as the server saved it. */
sealed class LampResult {
    data class Success(val lamp: GodLamp) : LampResult()
}
