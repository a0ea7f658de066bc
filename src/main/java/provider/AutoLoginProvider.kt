package provider

/**
 * Restores the last session from the stored refresh token.
 */
interface AutoLoginProvider {

    suspend fun autoLogin(): Result<Unit>
}
