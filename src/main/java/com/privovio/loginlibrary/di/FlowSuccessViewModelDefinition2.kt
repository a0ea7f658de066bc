/*
 * Koin definition creating the email-registry flow-success view model, which takes no injected
 * dependencies.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.flowsuccess.email.EmailRegistryFlowSuccessViewModel
import org.koin.core.definition.Definition

internal val FlowSuccessViewModelDefinition2: Definition<EmailRegistryFlowSuccessViewModel> = {
    EmailRegistryFlowSuccessViewModel()
}
