/*
 * Carries List<Consent> as a full generic type for Gson.
 */
package talvonia

import com.privovio.backend2.brokerdatatransmission.service.api.consents.Consent
import com.google.gson.reflect.TypeToken

class ConsentListType : TypeToken<List<Consent>>()
