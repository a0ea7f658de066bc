/*
 * Byte stream that exposes its live internal array; only the first size() bytes hold data.
 */
package app.io

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream : ByteArrayOutputStream(8193) {

  val buffer: ByteArray
    get() = buf
}
