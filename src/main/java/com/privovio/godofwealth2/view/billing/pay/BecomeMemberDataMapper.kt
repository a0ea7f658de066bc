/*
 * Unwraps a Result into its Data payload: it returns the value on success and rethrows the held
 * exception unchanged on failure, so callers see failures as thrown errors.
 */
package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberWithoutReceiptResponseBody

object BecomeMemberDataMapper : ((Result<BecomeMemberWithoutReceiptResponseBody.Data>) -> BecomeMemberWithoutReceiptResponseBody.Data) {
    override operator fun invoke(input: Result<BecomeMemberWithoutReceiptResponseBody.Data>): BecomeMemberWithoutReceiptResponseBody.Data {
        return input.getOrElse {
            throw it
        }
    }
}
