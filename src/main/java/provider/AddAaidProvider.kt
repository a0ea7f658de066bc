package provider

/**
 * Registers this device's identification (aaid) with the member's account.
 */
interface AddAaidProvider {

    suspend fun addAaid(): Result<Unit>
}
