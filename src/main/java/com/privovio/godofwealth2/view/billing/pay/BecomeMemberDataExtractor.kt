/*
 * Unwraps a successful become-member result into its data; a failed result rethrows its exception.
 */
package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberResponseBody

/**
 * 更新成為正式會員成功回應，取出 Result 中的 Data 物件。
 */
object BecomeMemberDataExtractor :
    (Result<BecomeMemberResponseBody.Data>) -> BecomeMemberResponseBody.Data {
    override fun invoke(result: Result<BecomeMemberResponseBody.Data>): BecomeMemberResponseBody.Data {
        // getOrThrow rethrows a failure's exception, so when this is used inside an RxJava map the
        // failure becomes the stream's error rather than a value.
        return result.getOrThrow()
    }
}
