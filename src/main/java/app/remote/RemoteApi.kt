package app.remote

/**
 * The backend API's Retrofit service (DataModules creates it) and what RemoteService is; its callers use no member of it.
 */
interface RemoteApi
