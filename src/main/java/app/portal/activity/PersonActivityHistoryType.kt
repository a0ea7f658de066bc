package app.portal.activity

import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistory
import reflection.TypeHolder

/**
 * Subclassing records List<GetPersonActivityHistory> in the superclass signature, so it survives
 * erasure.
 */
class PersonActivityHistoryType : TypeHolder<List<GetPersonActivityHistory>>()
