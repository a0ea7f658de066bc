package com.privovio.backend2.identityprovider.service.api.revoke

import com.privovio.backend2.base.model.response.error.CMoneyError

/**
 * The revocation's answer: no fields beside the error.
 */
internal class RevokeResponseBodyWithError : CMoneyError()
