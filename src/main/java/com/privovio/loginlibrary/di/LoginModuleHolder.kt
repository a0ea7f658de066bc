/*
 * Builds one Koin module that binds the login library's repositories, use cases, data providers
 * and view models to the definition objects that construct them. Each entry forwards Koin's scope
 * and parameters unchanged to a definition, so construction and dependency lookup live in those
 * objects while this module decides only the bound type, its lifetime and any qualifier. Plain
 * factory entries yield a fresh instance on every lookup, while viewModel entries are created
 * through the Android ViewModel machinery and live as long as their owner. Shared view model
 * interfaces are bound several times, once per flow, and are told apart only by qualifier.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyViewModel
import com.privovio.loginlibrary.view.flowsuccess.DefaultFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordViewModel
import com.privovio.loginlibrary.view.login.LoginViewModel
import com.privovio.loginlibrary.view.password.DefaultPasswordViewModel
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import com.privovio.loginlibrary.view.verifycode.NoOpVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import provider.AddAaidProvider
import provider.AuthService
import provider.AutoLoginProvider
import provider.LoginDataSource
import provider.MemberProfileProvider
import provider.SetNotifyTokenProvider

/**
 * Kotlin initialises this object on first access, so the module below is built once and every
 * caller that loads loginModule gets that same Module instance.
 */
internal object LoginModuleHolder {
    /**
     * To hold all the module for the project.
     *
     */
    internal val loginModule = module {
        // A factory entry reruns its definition on every lookup, so no two dependants share a
        // repository; the type argument SignUpRepository, not the definition's return type, is the
        // key other definitions must request.
        factory<SignUpRepository> {
            // Calling invoke explicitly and calling the object directly, as later entries do, are
            // the same operator call; this is the lambda's Scope receiver and it is the
            // ParametersHolder supplied by whoever calls get.
            SignUpRemoteRepositoryDefinition.invoke(
                this,
                it
            )
        }

        factory<ForgotPasswordRepository> {
            ForgotPasswordRepositoryDefinition(
                this,
                it
            )
        }

        // Cellphone register
        factory<RequestCellphoneVerifyCodeUseCase> {
            // Cellphone and email use cases are separate types, so both sets can be bound here
            // without qualifiers.
            RequestCellphoneVerifyCodeDefinition(
                this,
                it
            )
        }

        factory<GetCellphoneRegistrationCodeUseCase> {
            CellphoneGetRegistrationCodeDefinition(
                this,
                it
            )
        }

        // Koin resolves lazily, so removing any of these bindings surfaces only when a definition
        // that asks for that type runs, not when the module is loaded.
        factory<FinishCellphoneSignUpUseCase> {
            CellphoneFinishSignUpDefinition(
                this,
                it
            )
        }

        // Email register
        factory<RequestEmailVerifyCodeUseCase> {
            RequestEmailVerifyCodeDefinition(
                this,
                it
            )
        }

        factory<GetEmailRegistrationCodeUseCase> {
            EmailGetRegistrationCodeDefinition(
                this,
                it
            )
        }

        // EmailFinishSignupUseCaseFactory builds the use case around a repository fetched from
        // this same scope, and the parameters it receives go unused.
        factory<FinishEmailSignUpUseCase> {
            EmailFinishSignupUseCaseFactory(
                this,
                it
            )
        }

        // Cellphone forgot password
        factory<RequestCellphoneVerifyCodeForgotPasswordUseCase> {
            CellphoneRequestVerifyCodeForgotPasswordUseCaseFactory(
                this,
                it
            )
        }

        factory<ResetCellphonePasswordUseCase> {
            CellphoneResetPasswordUseCaseDefinition(
                this,
                it
            )
        }

        factory<VerifyCellphoneCodeForgotPasswordUseCase> {
            CellphoneVerifyCodeUseCaseDefinition(
                this,
                it
            )
        }

        // Email forgot password
        factory<RequestEmailVerifyCodeForgotPasswordUseCase> {
            EmailRequestVerifyCodeUseCaseDefinition(
                this,
                it
            )
        }

        factory<ResetEmailPasswordUseCase> {
            ResetPasswordDefinition(
                this,
                it
            )
        }

        factory<VerifyEmailCodeForgotPasswordUseCase> {
            VerifyCodeForgotPasswordDefinition(
                this,
                it
            )
        }

        // The provider interfaces are bound to definitions whose names differ from the interface
        // names; lookups match only the type argument, so renaming a definition object changes
        // nothing, but changing the type argument breaks lookups that ask for the old type.
        factory<AddAaidProvider> {
            AuthDataProviderDefinition(
                this,
                it
            )
        }

        factory<SetNotifyTokenProvider> {
            NotificationDataProviderDefinition(
                this,
                it
            )
        }

        factory<LoginDataSource> {
            IdentityProviderDataProviderDefinition(
                this,
                it
            )
        }
        factory<AutoLoginProvider> {
            IdentityDataProviderDefinition(
                this,
                it
            )
        }

        factory<MemberProfileProvider> {
            ProfileDataProviderDefinition(
                this,
                it
            )

        }
        factory<AuthService> {
            AuthorizationDataProviderDefinition(
                this,
                it
            )
        }

        // If the googleSignInUseCase parameters requested by both registration view model
        // factories have this type, each view model receives its own instance because this is a
        // factory binding.
        factory<GoogleSignInUseCase> {
            GoogleSignInStateDefinition(
                this,
                it
            )
        }

        // Login view model
        viewModel<LoginViewModel> {
            // A viewModel entry hands construction to the ViewModel provider, so the definition
            // runs only when the owner's ViewModelStore holds no instance yet; a configuration
            // change reuses the existing one.
            LoginViewModelDefinition(
                this,
                it
            )
        }

        // Cellphone registry
        viewModel<RegistryCellphoneViewModel> {
            // RegistryCellphoneViewModel is bound once by its own class, so it needs no qualifier.
            RegistryCellphoneViewModelFactory.invoke(
                this,
                it
            )
        }

        // VerifyCodeViewModel is bound four times here, for cellphone and email registration and
        // for cellphone and email forgot password; the qualifier is the only difference between
        // the keys, and this module has no unqualified VerifyCodeViewModel binding, so a screen
        // must pass the matching qualifier or Koin finds no definition.
        viewModel<VerifyCodeViewModel>(qualifier = RegistryQualifiers.cellphoneRegistryQualifier) {
            CellphoneVerifyCodeViewModelFactory.invoke(
                this,
                it
            )
        }

        // Resolving this creates CellphoneRegistryPasswordViewModel with its auth repository and
        // finish-signup use case taken from the same scope.
        viewModel<PasswordViewModel>(qualifier = RegistryQualifiers.cellphoneRegistryQualifier) {
            CellphonePasswordViewModelFactory.invoke(
                this,
                it
            )
        }

        // CellphoneFlowSuccessViewModelFactory makes no get calls, so this binding cannot fail for
        // lack of another definition.
        viewModel<FlowSuccessViewModel>(qualifier = RegistryQualifiers.cellphoneRegistryQualifier) {
            CellphoneFlowSuccessViewModelFactory.invoke(
                this,
                it
            )
        }

        // Email registry
        viewModel<RegistryEmailViewModel> {
            RegistryEmailViewModelFactory.invoke(
                this,
                it
            )
        }

        // The email registry entries reuse the same three interfaces under emailRegistryQualifier;
        // swapping the two registry qualifiers would hand each flow the other flow's view model
        // with no compile error.
        viewModel<VerifyCodeViewModel>(qualifier = RegistryQualifiers.emailRegistryQualifier) {
            VerifyCodeViewModelDefinition2.invoke(
                this,
                it
            )
        }

        viewModel<PasswordViewModel>(qualifier = RegistryQualifiers.emailRegistryQualifier) {
            PasswordViewModelDefinition2.invoke(
                this,
                it
            )
        }

        viewModel<FlowSuccessViewModel>(qualifier = RegistryQualifiers.emailRegistryQualifier) {
            FlowSuccessViewModelDefinition2.invoke(
                this,
                it
            )
        }

        // Cellphone forgot password
        viewModel<VerifyCodeViewModel>(qualifier = ForgotPasswordQualifiers.forgotPasswordCellphoneQualifier) {
            // The forgot-password variants key on ForgotPasswordQualifiers; if one of its names
            // equalled a RegistryQualifiers name, two entries would claim the same
            // type-and-qualifier key.
            CellphoneVerifyCodeViewModelDefinition.invoke(
                this,
                it
            )
        }

        viewModel<PasswordViewModel>(qualifier = ForgotPasswordQualifiers.forgotPasswordCellphoneQualifier) {
            CellphoneResetPasswordViewModelDefinition.invoke(
                this,
                it
            )
        }

        viewModel<FlowSuccessViewModel>(qualifier = ForgotPasswordQualifiers.forgotPasswordCellphoneQualifier) {
            CellphoneFlowSuccessViewModelDefinition.invoke(
                this,
                it
            )
        }

        // Email forgot password
        viewModel<VerifyCodeViewModel>(qualifier = ForgotPasswordQualifiers.forgotPasswordEmailQualifier) {
            EmailVerifyCodeViewModelDefinition.invoke(
                this,
                it
            )
        }

        viewModel<PasswordViewModel>(qualifier = ForgotPasswordQualifiers.forgotPasswordEmailQualifier) {
            EmailResetPasswordViewModelDefinition.invoke(
                this,
                it
            )
        }

        viewModel<FlowSuccessViewModel>(qualifier = ForgotPasswordQualifiers.forgotPasswordEmailQualifier) {
            EmailFlowSuccessViewModelDefinition.invoke(
                this,
                it
            )
        }

        // Verify code
        viewModel<NoOpVerifyCodeViewModel> {
            // Bound by its concrete type without a qualifier, so it is found only when requested
            // as NoOpVerifyCodeViewModel, never through a VerifyCodeViewModel lookup.
            VerifyCodeViewModelDefinition.invoke(
                this,
                it
            )
        }

        // Password
        viewModel<DefaultPasswordViewModel> {
            // As with the no-op verify code entry, this concrete type is not offered to
            // PasswordViewModel lookups.
            PasswordViewModelDefinition.invoke(
                this,
                it
            )
        }

        // Flow success
        viewModel<DefaultFlowSuccessViewModel> {
            // Likewise reachable only as DefaultFlowSuccessViewModel, not through
            // FlowSuccessViewModel with or without a qualifier.
            FlowSuccessViewModelDefinition.invoke(
                this,
                it
            )
        }

        // Forgot password
        viewModel<ForgotPasswordViewModel> {
            ForgotPasswordViewModelDefinition.invoke(
                this,
                it
            )
        }

        // Member bind cellphone
        viewModel<MemberBindCellphoneInputViewModel> {
            // The member bind view models each have a single unqualified binding keyed by their
            // own class.
            CellphoneInputViewModelDefinition.invoke(
                this,
                it
            )
        }

        viewModel<MemberBindCellphoneVerifyViewModel> {
            CellphoneVerifyViewModelDefinition.invoke(
                this,
                it
            )
        }
    }

}
