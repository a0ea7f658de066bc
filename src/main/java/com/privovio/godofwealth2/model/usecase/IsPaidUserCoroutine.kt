/*
 * Reports whether the fortune use case's user data counts as authorized.
 */
package com.privovio.godofwealth2.model.usecase

class IsPaidUserCoroutine(private val fortuneUseCase: FortuneUseCase) {
    suspend operator fun invoke(): Boolean {
        return fortuneUseCase.userData.isAuthorized()
    }
}
