/*
 * Registers the four visit-bind view models in one Koin module as factories, each delegating to a
 * definition object that receives the resolving scope and the caller's parameters.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphoneViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphonePasswordViewModel
import com.privovio.loginlibrary.view.visitbind.verify.VerifyViewModel
import org.koin.dsl.module

/**
 * 拜訪綁定流程所需要的 di
 */
internal object VisitBindModules {

    /**
     * Every entry builds its view model through its definition.
     */
    val visitBindModule = module {
        // factory yields a new instance on every request rather than a shared one.
        factory<RegisterCellphoneViewModel> {
            // this is the resolving scope and it the caller's parameters, passed through
            // unchanged.
            VisitBindRegistryViewModelDefinition(this, it)
        }

        factory<VerifyViewModel> {
            VisitBindVerifyViewModelDefinition(this, it)
        }

        factory<RegisterCellphonePasswordViewModel> {
            VisitBindRegistryWithUtilViewModelDefinition(this, it)
        }

        factory<SmsViewModel> {
            VisitBindBaseViewModelDefinition(this, it)
        }
    }

}
