/*
 * Koin definition that creates an EditArticleViewModel from its single constructor dependency.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.forum.editarticle.EditArticleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditArticleViewModelDefinition :
    (Scope, ParametersHolder) -> EditArticleViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): EditArticleViewModel {
        // The dependency is resolved by type from the scope, and any injection parameters are
        // ignored.
        return EditArticleViewModel(scope.get())
    }

}
