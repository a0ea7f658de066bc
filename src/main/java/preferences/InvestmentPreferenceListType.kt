/*
 * Carries the generic type List<InvestmentPreference> so Gson can deserialize lists.
 */
package preferences

import com.privovio.backend2.commonuse.service.api.investmentpreference.InvestmentPreference
import com.google.gson.reflect.TypeToken

class InvestmentPreferenceListType : TypeToken<List<InvestmentPreference>>()
