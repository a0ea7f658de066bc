package app.login.view

/**
 * Validity comes back as a Boolean only, with no error detail.
 */
interface LoginInputView {
    /**
     * @return true if input data is validate, otherwise false.
     */
    fun isInputValid(): Boolean

    /**
     * reset content to default state.
     */
    fun reset()
}
