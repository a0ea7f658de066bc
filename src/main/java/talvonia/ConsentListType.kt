package talvonia

import com.privovio.backend2.brokerdatatransmission.service.api.consents.Consent
import typeinfo.TypeHolder

/**
 * A named subclass fixes List<Consent> as its generic supertype.
 */
class ConsentListType : TypeHolder<List<Consent>>()
