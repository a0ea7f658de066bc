package provider

import login.ProductId
import login2.Authorization

/**
 * Asks the authorization service whether a subject holds a product.
 */
interface AuthService {

    suspend fun getAuth(type: ProductId, subjectId: Long): Result<Authorization>
}
