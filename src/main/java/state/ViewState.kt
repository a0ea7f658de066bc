package state

/**
 * The notification inbox's screen state; it starts Initial.
 */
sealed class ViewState {
    object Initial : ViewState()
}
