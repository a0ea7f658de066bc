/*
 * Four singleton states for fortune data: loading, success, error, empty.
 */
package app.fortune.model

sealed class FortuneState {
    object LoadingState : FortuneState()

    object SuccessState : FortuneState()

    object ErrorState : FortuneState()

    object EmptyState : FortuneState()
}
