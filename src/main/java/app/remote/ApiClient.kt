package app.remote

/**
 * The backend API's Retrofit service that RemoteService wraps: DataModules binds it as RemoteApi.
 */
typealias ApiClient = RemoteApi
