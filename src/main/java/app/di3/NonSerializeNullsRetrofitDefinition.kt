/*
 * Builds a second backend Retrofit, registered under retrofitGsonQualifier, that matches the
 * default one except for its Gson converter.
 */
package app.di3

import calladapter.RetrofitCallAdaptFactory
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import org.koin.core.definition.Definition
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val NonSerializeNullsRetrofitDefinition: Definition<Retrofit> = {
    Retrofit.Builder()
        .apply {
            baseUrl("http://localhost/")
            client(get(qualifier = NetworkModule.okHttpQualifier))
            // The nonSerializeNullsGsonQualifier Gson is the only difference from
            // BackendRetrofitDefinition, so request bodies follow that Gson's null handling.
            addConverterFactory(
                GsonConverterFactory.create(
                    get(
                        qualifier = GsonQualifiers.nonSerializeNullsGsonQualifier
                    )
                )
            )
            addCallAdapterFactory(
                RetrofitCallAdaptFactory(
                    get(),
                    LogDataRecorder.getInstance()
                )
            )
        }.build()

}
