/*
 * Exercises the log-data recorder end to end under Robolectric: an API call logged through
 * LogDataRecorder is stored in its Room database, a periodic UploadReportWorker posts the stored
 * logs to a LocalServer, and a log is deleted only once the server accepts it. Process-wide
 * singletons, namely the log-data Retrofit, the WorkManager instance and the database instance,
 * are replaced or reset before use, and the server address property is cleared after each test. A
 * second test passes the window from LogDataRecorder.Builder to the DAO's deleteBefore and checks
 * that only logs from the last seven days remain.
 */
package com.privovio.data_logdatarecorder

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.apilog.ApiLogEntity
import clientinfo.ClientInformation
import app.log.ApiLog
import app.log.ApiLogRequest
import app.log.ApiLogResponse
import app.logrecorder.di.LogRecorderProvider
import com.privovio.data_logdatarecorder.datasource.db.LogDataRecorderDatabase
import com.privovio.data_logdatarecorder.datasource.remote.HttpClientConfig
import com.privovio.data_logdatarecorder.datasource.remote.RetrofitHolder
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.data_logdatarecorder.repository.DeviceInfoRepositoryImpl
import com.privovio.data_logdatarecorder.workermanager.UploadReportWorker
import kotlinx.coroutines.runBlocking
import com.privovio.godofwealth2.di.ServerAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testsupport.LocalServer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogDataRecorderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    @get:Rule
    val server = LocalServer()
    /**
     * A copy-on-write list, because the server handler adds uploads while the test thread reads
     * the size.
     */
    private val uploads = CopyOnWriteArrayList<String>()
    @Volatile private var status = 500

    /**
     * Polls for up to 10 seconds and drains the main looper each round so that main-thread work
     * posted during the upload can run; the final assert makes a timeout fail the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @After
    fun clearServer() { System.clearProperty(ServerAddress.PROPERTY) }

    @Test
    fun workerUploadsTheLoggedCallsAndDropsThemOnlyAfterSuccess() {
        server.start("/logDataRecords") { _, body ->
            uploads += body
            status to ""
        }
        // The log-data client allows plain http only to the set server.
        System.setProperty(ServerAddress.PROPERTY, server.url)
        // Replaces the shared RetrofitHolder.retrofit so uploads go to the local server through
        // the recorder's own HTTP client.
        RetrofitHolder.retrofit = Retrofit.Builder()
            .baseUrl(server.url)
            .client(HttpClientConfig.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Another test class's application may have left its WorkManager as the instance.
        listOf("sDefaultInstance", "sDelegatedInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )

        // The database is one per process: another test class's application may have opened it.
        LogDataRecorderDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // appId 50 is set here and is expected later in the uploaded body.
        LogDataRecorder.initialization(context) { appId = 50 }
        LogDataRecorder.getInstance().logApi(
            ApiLog(
                "https://api.example", "/wish", "42",
                ApiLogRequest(1L, mapOf("h" to "v"), "{}", null, "POST"),
                ApiLogResponse(2L, 200), null
            )
        )
        val repository = LogRecorderProvider.createLogDataRepository()
        // logApi stores the entry asynchronously, so the test waits until exactly one log can be
        // read back.
        waitFor { runBlocking { repository.getLogsBySize(100).getOrThrow().size == 1 } }
        // The recorder reads the client information in the background; until then an upload sends nothing.
        waitFor { DeviceInfoRepositoryImpl.getStatusRequest() != ClientInformation.EMPTY }

        val workManager = WorkManager.getInstance(context)
        // The upload is unique work named after the worker class, and single() requires exactly
        // one work entry under that name.
        val work = workManager.getWorkInfosForUniqueWork(UploadReportWorker::class.java.name)
            .get(5, TimeUnit.SECONDS).single()
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!

        // The server refuses: the log stays for the next run.
        driver.setPeriodDelayMet(work.id)
        waitFor { uploads.size == 1 }
        // The pause gives the worker time to finish after the refused upload, so a wrongful delete
        // would show in the count below.
        Thread.sleep(200)
        assertEquals(1, runBlocking { repository.getLogsBySize(100).getOrThrow().size })

        // The server takes it: the log is sent with the client information and then dropped.
        status = 200
        driver.setPeriodDelayMet(work.id)
        waitFor { uploads.size == 2 }
        // The delete after a successful upload can trail the upload's arrival, so it is polled as
        // well.
        waitFor { runBlocking { repository.getLogsBySize(100).getOrThrow().isEmpty() } }
        val body = uploads[1]
        // The body is passed as the assertion message so that a failure prints what was uploaded.
        assertTrue(body, body.contains("\"path\":\"/wish\"") && body.contains("\"appId\":50"))
        assertTrue(body, body.contains("\"statusCode\":200") && body.contains("\"action\":\"POST\""))
    }

    @Test
    fun openingTheDatabaseKeepsOnlyTheLogsOfTheLastSevenDays() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(context, LogDataRecorderDatabase::class.java).build()
        val dao = database.logDataRecordDao()
        val now = System.currentTimeMillis()
        // Entries 8 and 6 days old fall on either side of the seven-day cut.
        dao.insert(ApiLogEntity(null, "old", now - TimeUnit.DAYS.toMillis(8)))
        dao.insert(ApiLogEntity(null, "recent", now - TimeUnit.DAYS.toMillis(6)))

        val window = LogDataRecorder.Builder(context).param
        // The builder's param holds first, second and exactly one rest value, and the three are
        // passed to deleteBefore in that order.
        dao.deleteBefore(window.first.value, window.second.value, window.rest.single().value)

        assertEquals(listOf("recent"), dao.getLogs(100).map { it.content })
        database.close()
    }
}
