package preferences

import com.privovio.backend2.commonuse.service.api.investmentpreference.InvestmentPreference
import typeinfo.TypeHolder

/**
 * A named subclass fixes List<InvestmentPreference> as its generic supertype.
 */
class InvestmentPreferenceListType : TypeHolder<List<InvestmentPreference>>()
