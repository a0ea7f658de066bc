/*
 * Keeps a process-wide Retrofit reference, null until assigned.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import retrofit2.Retrofit

/**
 * 將Retrofit實例提供給LogDataRecorder使用
 *
 */
internal class RetrofitHolder {
    companion object {
        @Volatile var retrofit: Retrofit? = null
    }
}
