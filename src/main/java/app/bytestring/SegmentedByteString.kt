/*
 * Holds a byte string spread over several byte arrays without joining them. The directory has two
 * halves. The first segments.size entries are running end offsets within the whole string, and the
 * next segments.size entries are start positions inside each segment array. Most operations are
 * built on the two forEachSegment walkers, one over every segment and one over a byte range. utf8,
 * base64, toAsciiLowercase and toString first copy everything into one flat array.
 */
package app.bytestring

import helpers.EmailHelper
import java.security.MessageDigest
import kotlin.math.min

/**
 * The parent gets the empty data; the overrides here read segments and directory instead.
 */
internal class SegmentedByteString constructor(
  @Transient internal val segments: Array<ByteArray>,
  @Transient internal val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {

  /** Returns a serializable copy of this ByteString that doesn't use shared segments. */
  private fun writeReplace(): Any = ByteString(toByteArrayInternal())

  override fun utf8(): String {
    return ByteString(toByteArrayInternal()).utf8()
  }

  override fun base64(): String {
    return ByteString(toByteArrayInternal()).base64()
  }

  override fun digest(algorithm: String): ByteString {
    val digest = MessageDigest.getInstance(algorithm)
    forEachSegment { data, offset, byteCount ->
      digest.update(data, offset, byteCount)
    }
    val digestBytes = digest.digest()
    return ByteString(digestBytes)
  }

  override fun toAsciiLowercase(): ByteString {
    return ByteString(toByteArrayInternal()).toAsciiLowercase()
  }

  /**
   * Maps a whole-string position to an index inside one segment. Example: directory [3, 8, 0, 2].
   * When segmentIndex gives segment 1 for pos 5, segmentOffset is 3 and segmentPos is 2, so the
   * byte is segments[1][4].
   */
  override fun getByte(pos: Int): Byte {
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
    val segment = EmailHelper.segmentIndex(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  /**
   * The last running end offset equals the total length.
   */
  override fun size(): Int = directory[segments.size - 1]

  override fun internalArray(): ByteArray = toByteArrayInternal()

  /**
   * Copies each segment's used slice in order, moving resultPos forward by its count.
   */
  override fun toByteArrayInternal(): ByteArray {
    val result = ByteArray(size())
    var resultPos = 0
    forEachSegment { segment, offset, byteCount ->
      segment.copyInto(result, destinationOffset = resultPos, startIndex = offset, endIndex = offset + byteCount)
      resultPos += byteCount
    }
    return result
  }

  /**
   * Wraps each range in a new Segment over the same array, with no copy, and links it into the
   * buffer's circular list. An empty buffer gets a single head linked to itself.
   */
  override fun write(buffer: Buffer, byteCount: Int) {
    forEachSegment(0, byteCount) {
        data, segmentOffset, segmentByteCount ->
      val segment = Segment(data, segmentOffset, segmentOffset + segmentByteCount, true, false)
      if (buffer.head == null) {
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        // head.prev is the tail of the circular list, so the new segment is placed after the
        // current last one.
        buffer.head!!.prev!!.push(segment)
      }
    }
    // The size grows once, after all segments are linked.
    buffer.size += byteCount
  }

  /** Visits every segment whole, in order. */
  private fun forEachSegment(action: (data: ByteArray, offset: Int, byteCount: Int) -> Unit) {
    val segmentCount = segments.size
    var s = 0
    var pos = 0
    while (s < segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]

      // The count is the gap between running ends. With ends [3, 8], segment 0 gives 3 and segment
      // 1 gives 5.
      action.invoke(segments[s], segmentPos, nextSegmentOffset - pos)

      pos = nextSegmentOffset
      s++
    }
  }

  /**
   * Starts at the segment that holds beginIndex and trims the first and last segments. Example:
   * ends [3, 8], starts [0, 2], range 2 to 6. Segment 0 gives offset 2 and count 1, then segment 1
   * gives offset 2 and count 3. An empty range visits nothing.
   */
  private fun forEachSegment(
    beginIndex: Int,
    endIndex: Int,
    action: (data: ByteArray, offset: Int, byteCount: Int) -> Unit
  ) {
    var s = EmailHelper.segmentIndex(this, beginIndex)
    var pos = beginIndex
    while (pos < endIndex) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val count = min(endIndex, segmentOffset + segmentSize) - pos

      action.invoke(segments[s], segmentPos + pos - segmentOffset, count)

      pos += count
      s++
    }
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    // Out-of-range offsets or counts return false instead of throwing.
    if (offset < 0 || offset > size() - byteCount ||
      otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }

    var result = true
    var targetOffset = otherOffset
    forEachSegment(offset, offset + byteCount) {
        data, segmentOffset, segmentByteCount ->
      if (!result) return@forEachSegment
      result = data.arrayRangeEquals(
        segmentOffset,
        other,
        targetOffset,
        segmentByteCount
      )
      targetOffset += segmentByteCount
    }
    return result
  }

  override fun startsWith(other: ByteString, byteCount: Int): Boolean {
    // Only this string's length is checked here; the bounds of other are left to
    // other.rangeEquals.
    if (size() - byteCount < 0) return false

    var result = true
    var targetOffset = 0
    forEachSegment(0, byteCount) {
        data, segmentOffset, segmentByteCount ->
      if (!result) return@forEachSegment
      result = other.rangeEquals(targetOffset, data, segmentOffset, segmentByteCount)
      targetOffset += segmentByteCount
    }
    return result
  }

  override fun hashCode(): Int {
    // A stored 0 means the hash has not been computed yet, so a true hash of 0 is worked out again
    // on every call.
    var result = hash
    if (result != 0) return result

    result = 1
    forEachSegment { data, offset, byteCount ->

      val limit = offset + byteCount
      for (i in offset until limit) {
        // Folds the signed bytes in order, as one flat array would, so the split between segments
        // does not change the result.
        result = 31 * result + data[i]
      }
    }
    hash = result
    return result
  }

  override fun toString(): String {
    return ByteString(toByteArrayInternal()).toString()
  }

  /**
   * Equal when the sizes match and every byte matches, checked through startsWith over the full
   * size.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    } else return other is ByteString &&
      other.size() == size() &&
      startsWith(other, size())
  }

}
