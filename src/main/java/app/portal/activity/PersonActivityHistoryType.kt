/*
 * Captures the generic type List<GetPersonActivityHistory> so Gson can deserialize such lists.
 */
package app.portal.activity

import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistory
import com.google.gson.reflect.TypeToken

class PersonActivityHistoryType : TypeToken<List<GetPersonActivityHistory>>()
