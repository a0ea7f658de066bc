/*
 * Refreshes the registry page's next button whenever a checkbox is toggled.
 */
package com.privovio.loginlibrary.view.registery

import android.widget.CompoundButton

/**
 * 勾選狀態改變時更新按鈕狀態
 */
class RegistryCheckedChangeListener(private val fragment: RegistryCellphoneFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // isChecked is ignored, so the fragment must read the checkbox state itself.
        fragment.updateNextButtonState()
    }
}
