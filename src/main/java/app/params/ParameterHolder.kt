package app.params

import common.KeyValuePair

/**
 * @property name 名稱
 * @property parameters 參數
 */
abstract class ParameterHolder {

    abstract val name: String

    var parameters = setOf<Parameter>()

    /**
     * 以鍵值對設定 [parameters]
     *
     * @param pairs
     */
    fun setParameters(vararg pairs: KeyValuePair<String, String>) {
        val list = ArrayList<Parameter>(pairs.size)
        for (pair in pairs) {
            list.add(DataParameter(pair.first, pair.second))
        }
        // Replaces any earlier parameters. toSet drops identical key-value pairs because
        // DataParameter is a data class, and no pairs gives an empty set.
        parameters = list.toSet()
    }

    /**
     * 參數
     *
     * @property key 變數參數的名稱
     * @property value 變數參數的數值
     */
    interface Parameter {
        val key: String
        val value: String
    }
}
