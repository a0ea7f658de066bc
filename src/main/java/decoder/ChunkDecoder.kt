/*
 * Turns text made of 6-bit characters into 8-bit characters, four input characters at a time,
 * reading from an EventDispatcher and appending to its output. decode maps each input character to
 * a 6-bit value and passes every full group of four to decodeChunk. Leftover characters are then
 * either decoded as a short final group or handed back by rewinding the dispatcher's position.
 * decode reads and changes the dispatcher's position, cursor, window and newMode, and it resets
 * newMode to 0 on every exit. create is separate and returns one of several values chosen by kind.
 */
package decoder

import com.android.billingclient.api.b1_2
import com.google.android.gms.internal.measurement.zzor
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.internal.measurement.zzpp
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzrf
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.internal.measurement.zzrw
import encoding.ChunkSource
import encoding.EventDispatcher
import provider.Decoder

class ChunkDecoder(kind: Int) : Decoder, ChunkSource {
    /**
     * Set once in init from the constructor argument and read only by create.
     */
    val kind: Int

    override fun decode(dispatcher: EventDispatcher) {
        val buffer = StringBuilder()
        val input = dispatcher.input
        val output = dispatcher.output
        while (dispatcher.hasMore()) {
            val c: Char = dispatcher.readChar()
            // Characters ' ' to '?' keep their codes 32..63, and '@' to '^' shift down by 64 to
            // 0..30, so every accepted character is a 6-bit value; for example, 'A' becomes 1.
            if (c in ' '..'?') {
                buffer.append(c)
            } else if (c in '@'..'^') {
                buffer.append((c.toInt() - 64).toChar())
            } else {
                // Any other character goes to b1_2.F, and decoding stops with an exception before
                // position advances.
                b1_2.F(c)
                throw NullPointerException()
            }
            // position counts accepted characters only, which the rewind at the end relies on.
            dispatcher.position++
            if (buffer.length < 4) continue
            // Every fourth accepted character completes a group, which becomes three output
            // characters and is then cleared, so at most three leftovers remain when the loop
            // ends.
            output.append(decodeChunk(buffer))
            buffer.delete(0, 4)
            // The loop also stops, with newMode cleared, unless b1_2.T returns 4 for the current
            // position.
            if (b1_2.T(input, dispatcher.position, 4) != 4) {
                dispatcher.newMode = 0
                break
            }
        }

        // Neither mapping above produces the value 31 that is appended here, and it makes count
        // one more than the number of leftovers, from 1 to 4.
        buffer.append('\u001f')
        try {

            val count = buffer.length
            if (count == 0) return

            // With no leftovers, the cursor is re-seeked, and moved one step further when more
            // input remains than the window has room for. Decoding then ends early only if the
            // remaining input fits the window and the window has at most 2 free.
            if (count == 1) {
                dispatcher.seek(dispatcher.cursor())

                var maxBufferedDataLength = dispatcher.window!!.limit - dispatcher.cursor()
                val maxIncompleteDataLength = input.length - dispatcher.offset - dispatcher.position

                if (maxIncompleteDataLength > maxBufferedDataLength) {
                    dispatcher.seek(dispatcher.cursor() + 1)
                    maxBufferedDataLength = dispatcher.window!!.limit - dispatcher.cursor()
                }

                if (maxIncompleteDataLength <= maxBufferedDataLength && maxBufferedDataLength <= 2) return
            }

            if (count > 4) throw IllegalStateException("Count must not exceed 4")

            // offset is the leftover count; for example, two leftovers plus the appended value
            // give count 3 and offset 2, and decodeChunk returns three characters.
            val offset = count - 1
            val suffix = decodeChunk(buffer)

            // true while the remaining characters are to be handed back instead of written
            var complete = true

            if (dispatcher.hasMore()) complete = false

            if (offset > 2) complete = false

            if (offset <= 2) {
                dispatcher.seek(dispatcher.cursor() + offset)
                if (dispatcher.window!!.limit - dispatcher.cursor() >= 3) {
                    dispatcher.seek(dispatcher.cursor() + suffix.length)
                    complete = false
                }
            }

            // Handing back drops the window and rewinds position by the leftover count, so those
            // characters are read again later.
            if (complete) {
                dispatcher.window = null
                dispatcher.position -= offset
            } else output.append(suffix)

        } finally {
            // This also runs on the early returns and when an exception is thrown.
            dispatcher.newMode = 0
        }
    }

    // Returns the value selected by kind.
    override fun create(): Any {
        // Kinds 2 to 12 each pick one call, and any other kind, including 0, 1 and negatives,
        // falls through to zzrl.zzj().
        return when (kind) {
            2 -> zzpu.zzb()
            3 -> zzpp.zzb()
            4 -> zzor.zza()
            5 -> zzow.zzao()
            6 -> zzow.zzan()
            7 -> zzrf.zze()
            // Only kind 8 converts its result to Int.
            8 -> zzow.zzc().toInt()
            9 -> zzow.zzaq()
            10 -> zzow.zzbb()
            11 -> zzpd.zze()
            12 -> zzrw.zzb()
            else -> zzrl.zzj()
        }
    }

    companion object {
        // Packs up to four 6-bit values into up to three 8-bit characters.
        @JvmStatic
        fun decodeChunk(buffer: StringBuilder): String {
            val length = buffer.length - 0

            if (length == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }

            val char0 = buffer[0]

            // Missing positions count as 0, so a short group is padded with zero bits.
            val char1 = if (length >= 2) buffer[1] else '\u0000'
            val char2 = if (length >= 3) buffer[2] else '\u0000'
            val char3 = if (length >= 4) buffer[3] else '\u0000'
            // For example, the values 16, 32, 48 and 63 give the chunk 4328511, which splits into
            // the bytes 66, 12 and 63.
            val chunk = (char0.code shl 18) +
                    (char1.code shl 12) +
                    (char2.code shl 6) +
                    char3.code

            val byte0: Int = chunk shr 16 and 255
            val byte1: Int = chunk shr 8 and 255
            val byte2: Int = chunk and 255

            // The output length is the input length capped at 3, so one value gives one character
            // and four give three.
            val suffix: String = StringBuilder(3)
                .append(byte0.toChar())
                .also { if (length >= 2) it.append(byte1.toChar()) }
                .also { if (length >= 3) it.append(byte2.toChar()) }
                .toString()

            return suffix
        }
    }

    init {
        this.kind = kind
    }
}
