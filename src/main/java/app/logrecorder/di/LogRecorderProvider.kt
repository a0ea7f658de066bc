/*
 * Builds the log recorder's repository and its report-upload use case from a Context and a
 * SeedValues that must be set first through setContext and setSettings. Both fields are lateinit,
 * so calling a create method before them throws UninitializedPropertyAccessException.
 * createReportUseCase builds one repository for reading and deleting logs. It sends reports
 * through a Retrofit instance that is kept in RetrofitHolder and reused.
 */
package app.logrecorder.di

import android.content.Context
import com.google.gson.Gson
import com.privovio.data_logdatarecorder.datasource.db.LogDataRecorderDatabase
import com.privovio.data_logdatarecorder.datasource.remote.HttpClientConfig
import com.privovio.data_logdatarecorder.datasource.remote.LogDataApi
import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSourceImpl
import com.privovio.data_logdatarecorder.datasource.remote.RetrofitHolder
import com.privovio.data_logdatarecorder.repository.ApiLogRepositoryImpl
import com.privovio.data_logdatarecorder.repository.DeviceInfoRepositoryImpl
import com.privovio.data_logdatarecorder.repository.ReportRepositoryImpl
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.report.UploadApiReportUseCase
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.di.ServerAddress
import datewindow.SeedValues
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 建立 LogDataRecorder 的 repository 與 use case；context 與日期窗由 LogDataRecorder 先設定
 */
object LogRecorderProvider {
    private lateinit var context: Context
    private lateinit var settings: SeedValues

    fun setContext(context: Context) {
        this.context = context
    }

    fun setSettings(settings: SeedValues) {
        this.settings = settings
    }

    /**
     * Each call makes a new repository with its own Gson; its DAO comes from
     * LogDataRecorderDatabase.getInstance with the stored context and settings.
     */
    fun createLogDataRepository(): ApiLogRepositoryImpl =
        ApiLogRepositoryImpl(Gson(), LogDataRecorderDatabase.getInstance(context, settings).logDataRecordDao())

    fun createReportUseCase(): UploadApiReportUseCase {
        // One repository instance backs both GetApiLogsUseCase and DeleteApiLogsUseCase, so
        // reading and deleting logs go through the same object.
        val repository = createLogDataRepository()
        return UploadApiReportUseCase(
            GetApiLogsUseCase(repository),
            GetClientInformationUseCase(DeviceInfoRepositoryImpl),
            DeleteApiLogsUseCase(repository),
            ReportRepositoryImpl(LogDataRemoteDataSourceImpl(LogDataApi.create(retrofit())))
        )
    }

    /**
     * Reuses RetrofitHolder.retrofit when it is set. Otherwise it builds a client on the log-data
     * server URL (the string resource passed through ServerAddress.of) with
     * HttpClientConfig.client and Gson conversion, then stores it so later calls skip the build.
     */
    private fun retrofit(): Retrofit = RetrofitHolder.retrofit ?: Retrofit.Builder()
        .baseUrl(ServerAddress.of(context.getString(R.string.log_data_server_url)))
        .client(HttpClientConfig.client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .also { RetrofitHolder.retrofit = it }
}
