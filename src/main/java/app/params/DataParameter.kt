package app.params

/**
 * @property key 變數參數的名稱
 * @property value 變數參數的數值
 */
data class DataParameter(
    override val key: String,
    override val value: String
) : ParameterHolder.Parameter
