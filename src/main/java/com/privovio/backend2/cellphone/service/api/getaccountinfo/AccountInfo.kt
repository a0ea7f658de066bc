package com.privovio.backend2.cellphone.service.api.getaccountinfo

import com.privovio.backend2.base.model.response.error.CMoneyError

/**
 * The member's account: contact email, bound accounts, cellphone and register time; each field may
 * be absent, and the error is set when the server refuses.
 */
data class AccountInfo(
    val contactEmail: String?,
    val hasBindingAccount: Boolean?,
    val hasUnverifiedContactEmail: Boolean?,
    val fbMail: String?,
    val fbUrl: String?,
    val cellphone: String?,
    val registerTime: Long?
) : CMoneyError()
