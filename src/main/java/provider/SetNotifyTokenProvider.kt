package provider

/**
 * Sends the device's push token for the signed-in member.
 */
interface SetNotifyTokenProvider {

    suspend fun setNotifyToken(): Result<Unit>
}
