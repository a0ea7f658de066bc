/*
 * Extension properties that let forgot-password code use its own view names on AccountFormBinding;
 * each getter returns the binding's view directly, so there is no lookup.
 */
package com.privovio.loginlibrary.view.forgotpassword

import login.binding.AccountFormBinding

/*
 * The forgot-password page reads the views of AccountFormBinding under the names of its own layout.
 */
internal val AccountFormBinding.toolbarInclude get() = navBarInclude
internal val AccountFormBinding.pageInfoTextView get() = titleText
internal val AccountFormBinding.forgotPasswordTabLayout get() = tabLayout
internal val AccountFormBinding.forgotPasswordEmailEditText get() = inputOne
/**
 * hintText serves as the cellphone field's background text.
 */
internal val AccountFormBinding.forgotPasswordCellphoneEditTextBackgroundTextView get() = hintText
internal val AccountFormBinding.forgotPasswordCellphoneEditText get() = inputTwo
/**
 * The country-code divide line name resolves to the binding's statusText view.
 */
internal val AccountFormBinding.divideLineCellphoneCountryCodeDivideLineView get() = statusText
internal val AccountFormBinding.sendRequestButton get() = submitButton
internal val AccountFormBinding.cellphoneCountryCodeSpinner get() = regionSpinner
internal val AccountFormBinding.cellphoneEditGroup get() = groupView
