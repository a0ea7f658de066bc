package com.privovio.loginlibrary.di

import dsl.EmailHelper
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphoneViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphonePasswordViewModel
import com.privovio.loginlibrary.view.visitbind.verify.VerifyViewModel

/**
 * 拜訪綁定流程所需要的 di
 */
internal object VisitBindModules {

    /**
     * Every entry builds its view model with a no-argument constructor.
     * VisitBindBaseViewModelDefinition builds SmsViewModel the same way.
     */
    val visitBindModule = EmailHelper.module {
        factory {
            RegisterCellphoneViewModel()
        }

        factory {
            VerifyViewModel()
        }

        factory {
            RegisterCellphonePasswordViewModel()
        }

        factory {
            SmsViewModel()
        }
    }

}
