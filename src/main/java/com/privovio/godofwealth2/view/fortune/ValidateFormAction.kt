/*
 * Checks the view model's draft for the name, then the birthday, then the zodiac. It emits the
 * first missing field as a validation result and the overall outcome through isValid.
 */
package com.privovio.godofwealth2.view.fortune

import validation.ValidationResult

class ValidateFormAction(
    private val fragment: FortuneFragment
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        fragment.wishViewModel.apply {
            val name = godLamp.name
            val birthday = godLamp.birthday
            val zodiac = godLamp.zodiac
            val isEmpty = name.isEmpty()
            var isValid = true
            // when stops at the first match, so each run emits at most one error. An empty name
            // together with an empty zodiac yields only NameEmpty.
            when {
                isEmpty -> {
                    validationState.value = ValidationResult.NameEmpty
                    isValid = false
                }
                // -1 marks a birthday part that has not been set
                birthday.year == -1
                        || birthday.month == -1
                        || birthday.day == -1 -> {
                    validationState.value = ValidationResult.BirthdayEmpty
                    isValid = false
                }

                zodiac.isEmpty() -> {
                    validationState.value = ValidationResult.ZodiacEmpty
                    isValid = false

                }
            }
            // this is the view model from apply, and it is needed because the local isValid
            // shadows its field. When every check passes, this true is the only value emitted.
            this.isValid.value = isValid
        }
    }

}
