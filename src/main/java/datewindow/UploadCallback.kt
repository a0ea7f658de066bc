package datewindow

/**
 * The date window that the log-data recorder seeds its database with: the pattern, now and the
 * day offsets.
 */
class UploadCallback : SeedValues {

  override val first: ValueSource
  override val second: ValueSource
  val third: Array<DayOffset>

  override val rest: Array<out ValueSource> get() = third
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import kotlin.reflect.jvm.internal.impl.descriptors.h_2

import measurement.MeasurementFlags
import measurement.MeasurementService
import measurement.QueuedBatch
import measurement.UploadResultListener

/**
 * Holds three values whose meaning depends on the constructor used; as an upload listener it
 * handles the result of uploading a queued measurement batch.
 */
class UploadCallback : UploadResultListener {

  val first: Any?
  val second: Any?
  val third: Any?

  constructor() {
    this.first = ArrayList<Any>()
    this.second = ArrayList<Any>()
    this.third = ArrayList<Any>()
  }
*/

  /**
   * Pairs the pattern and now sources with the given day offsets.
   */
  constructor(first: Array<DayOffset>) {
    this.first = PatternValue.DefaultPattern
    this.second = NowValue.Now
    this.third = first
  }
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.

  /**
   * Upload listener form: first holds the app id, second the batch, third the service.
   */
  constructor(firstSimpleImmutableEntry: MeasurementService, secondSimpleImmutableEntry: String, third: QueuedBatch?) {
    this.first = secondSimpleImmutableEntry
    this.second = third
    this.third = firstSimpleImmutableEntry
  }

  constructor(classifierDescriptor: h_2, arguments: List<*>, third: UploadCallback?) {
    this.first = classifierDescriptor
    this.second = arguments
    this.third = third
  }

  /**
   * Only valid after the no-arg constructor: third holds the sort key fst, second the tie-breaker
   * snd. Keys (1,2),(2,1) plus (1,3) insert at index 1.
   */
  fun insertSorted(str: String, fst: Double, snd: Double): Unit {
    val strMap = first as MutableList<String>
    val secondMap = second as MutableList<Double>
    val thirdMap = third as MutableList<Double>
    var index = 0

    // Insert before the first entry that sorts after (fst, snd); equal entries keep insertion order
    while (index < strMap.size && !(
            fst < thirdMap[index]
                || thirdMap[index] == fst && snd < secondMap[index]
            )
            ) {
      index++
    }

    // All three lists grow at the same index so entries stay aligned.
    strMap.add(index, str)
    thirdMap.add(index, fst)
    secondMap.add(index, snd)
  }

  override fun onUploadResult(uri: String?, statusCode: Int, throwable: Throwable?, bytes: ByteArray?, headerMap: Map<*, *>?) {
    val firstSimpleImmutableEntry = third as MeasurementService
    val secondSimpleImmutableEntry = first as String
    val queuedBatch = second as QueuedBatch?
    val service: MeasurementService = firstSimpleImmutableEntry

    // Must run on the worker thread with the service started before the store is touched.
    service.scheduler().checkOnWorkerThread()
    service.ensureStarted()
    try {
      // Only 200 or 204 with no throwable counts as success.
      if ((statusCode != 200) && (statusCode != 204) || (throwable != null)) {
        service.logger().verbose.logWithArgs(secondSimpleImmutableEntry, "Network upload failed. Will retry later. appId, status", statusCode)
        if (queuedBatch != null) {
          val store = service.store
          MeasurementService.ensureInitialized(store)
          store.recordFailedUpload(queuedBatch.rowId)
        }
        service.scheduleNextUpload()
        return
      }
      if (queuedBatch != null) {
        val store = service.store
        MeasurementService.ensureInitialized(store)
        val rowId = queuedBatch.rowId
        store.checkWorkerThread()
        store.checkInitialized()
        n_2.j(rowId)
        if (!zzrw.zza() || store.settings().isEnabled(null, MeasurementFlags.UPLOAD_QUEUE)) {
          val db = store.database();
          val strArr = arrayOf(rowId.toString())
          try {
            // Exactly one row is expected because rowid is unique; any other count only logs a
            // warning.
            val deleteCount = db.delete("upload_queue", "rowid=?", strArr)
            if (deleteCount != 1) {
              store.storeLogger().warning.log("Deleted fewer rows from upload_queue than expected")
            }
          } catch (e: SQLiteException) {
            store.storeLogger().error.logWithArg("Failed to delete a MeasurementBatch in a upload_queue table", e)
            // Rethrown so the failure escapes; the finally block still clears the uploading flag.
            throw e
          }
        }
      }
      service.logger().verbose.logWithArgs(secondSimpleImmutableEntry, "Successfully uploaded batch from upload queue. appId, status", statusCode)
      if (!service.config().isEnabled(null, MeasurementFlags.UPLOAD_QUEUE)) {
        service.scheduleNextUpload()
        return
      }
      val network = service.networkMonitor
      MeasurementService.ensureInitialized(network)
      if (network.isConnected()) {
        val queueStore = service.store
        MeasurementService.ensureInitialized(queueStore)
        // While connected, further queued batches for this app upload right away instead of
        // waiting for the schedule.
        if (queueStore.hasQueuedBatches(secondSimpleImmutableEntry)) {
          service.uploadQueuedBatches(secondSimpleImmutableEntry)
          return
        }
      }
      service.scheduleNextUpload()
      return
    } finally {
      // Runs on every path, including early returns and the rethrown exception, so the uploading
      // flag never stays set.
      service.isUploading = false
      service.onUploadComplete()
    }
  }
*/
}
