/*
 * Builds the default backend Retrofit: requests go through the shared OkHttp single, bodies use
 * the gsonQualifier Gson, and calls are wrapped by RetrofitCallAdaptFactory with the
 * LogDataRecorder instance.
 */
package app.di3

import calladapter.RetrofitCallAdaptFactory
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import org.koin.core.definition.Definition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val BackendRetrofitDefinition: Definition<Retrofit> = {
    Retrofit.Builder()
        .apply {
            // Retrofit's builder refuses to build without a base URL.
            baseUrl("http://localhost/")
            client(get(qualifier = NetworkModule.okHttpQualifier))
            addConverterFactory(GsonConverterFactory.create(get(qualifier = GsonQualifiers.gsonQualifier)))
            addCallAdapterFactory(
                RetrofitCallAdaptFactory(
                    get(),
                    LogDataRecorder.getInstance()
                )
            )
        }.build()
}
