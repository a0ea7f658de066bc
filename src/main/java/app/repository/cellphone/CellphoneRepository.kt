/*
 * Declares a CellphoneRepositoryContract implementation that exposes only its CellphoneService as
 * a property.
 */
package app.repository.cellphone

import network.HttpClient
import com.google.gson.Gson

class CellphoneRepository(
    httpClient: HttpClient,
    val service: CellphoneService,
    gson: Gson
) : CellphoneRepositoryContract
