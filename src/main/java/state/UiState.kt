package state

/**
 * States of the account edit screen: Modified once the nickname or head image differs from the
 * stored one, then the result of saving each.
 */
sealed class UiState {
    object Idle : UiState()
    object Modified : UiState()
    object NickNameSaved : UiState()
    object NickNameFailed : UiState()
    object HeadImageSaved : UiState()
    object HeadImageFailed : UiState()
}
