/*
 * Turns a local mobile number into international form by replacing a leading 0 before 9, or
 * prefixing a bare leading 9, with the country code, which plusCountryCode always starts with +;
 * other numbers pass through unchanged.
 */
package com.privovio.loginlibrary.util

class PhoneNumber(countryCode: String, private val cellphone: String) {

    //加上 + 符號的國碼
    val plusCountryCode: Lazy<String> = lazy {
        if (countryCode.startsWith("+"))
            countryCode
        else
            "+${countryCode}"
    }

    /**
     * 標準化後的電話號碼
     */
    fun normalize(): String {
        var auPhone: String = cellphone
        //10碼
        if (cellphone.startsWith("09")) {
            // Example: country code 886 with 0912345678 gives +886912345678.
            auPhone = cellphone.replaceFirst("09", "${plusCountryCode.value}9")
        }
        //9碼
        else if (cellphone.startsWith("9")) {
            auPhone = cellphone.replaceFirst("9", "${plusCountryCode.value}9")
        }
        return auPhone
    }
}
