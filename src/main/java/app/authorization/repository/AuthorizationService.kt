package app.authorization.repository

import com.privovio.backend2.authorization.service.AuthorizationRetrofitApi

/**
 * The authorization API's Retrofit service under the name that app.di binds it by.
 */
typealias AuthorizationService = AuthorizationRetrofitApi
