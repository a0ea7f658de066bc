/*
 * Static helpers for string building, a preferences write, dialog setup and code-to-name lookups.
 * The StringBuilder extensions change the receiver and return its whole text, so calls on one
 * builder add up. Each name lookup turns an unmatched key into the text "null" instead of
 * throwing.
 */
package login

import android.app.AlertDialog
import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView

import loginui.DialogClickListener

import org.conscrypt.OpenSSLProvider

class AppUtils {

    companion object {

        /**
         * The positive button is set on the receiver builder, while the returned dialog is created
         * from dialogBuilder.
         */
        @JvmStatic
        internal fun AlertDialog.Builder.buildPositiveDialog(
            positiveText: Int,
            dialogClickListener: DialogClickListener,
            dialogBuilder: android.app.AlertDialog.Builder,
            errorMsg: String
        ): AlertDialog {
            setPositiveButton(positiveText, dialogClickListener)
            return dialogBuilder.create()
        }

        @JvmStatic
        inline fun concatWithLong(
            prefix: String,
            n: Long,
            suffix: String
        ): String = prefix + n + suffix

        /**
         * Returns the builder's entire contents, not only the appended part; a null n is appended
         * as "null".
         */
        @JvmStatic
        fun StringBuilder.appendLong(n: Long?, suffix: String): String {
            append(n)
            append(suffix)
            return toString()
        }

        @JvmStatic
        fun StringBuilder.appendStrings(
            s1: String,
            s2: String
        ): String {
            append(s1)
            append(s2)
            return toString()
        }

        /**
         * The list is appended through its toString, so [1, 2] with ";" adds "[1, 2];".
         */
        @JvmStatic
        fun StringBuilder.appendList(
            list: List<*>,
            suffix: String
        ): String {
            append(list)
            append(suffix)
            return toString()
        }

        /**
         * Returns the builder rather than a String, so callers can keep appending.
         */
        @JvmStatic
        inline fun concatLongStrings(
            prefix: String,
            n: Long?,
            suffix1: String,
            suffix2: String,
            suffix3: String
        ): StringBuilder = StringBuilder(prefix)
            .append(n)
            .append(suffix1)
            .append(suffix2)
            .append(suffix3)

        /**
         * apply updates memory at once and writes to disk in the background, reporting no failure.
         */
        @JvmStatic
        fun putStringPref(preferences: SharedPreferences, key: String, value: String) {
            preferences.edit().run {
                putString(key, value)
                apply()
            }
        }

        /**
         * After both appends, the builder's full text is stored under name, including anything it
         * held before.
         */
        @JvmStatic
        fun StringBuilder.putConcatenated(seccompCpuFamily: String, armDevOpenSsl: String, provider: OpenSSLProvider, name: String) {
            append(seccompCpuFamily)
            append(armDevOpenSsl)
            provider.put(name, toString())
        }

        /**
         * Keys outside 1 to 6 give null, whose toString is the string "null"; for example 7 gives
         * "null".
         */
        @JvmStatic
        fun getStageName(key: Int): String = when (key) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> null
        }.toString()

        @JvmStatic
        fun getJsonTokenName(key: Int): String = when (key) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> null
        }.toString()

        /**
         * Unlike getJsonTokenName, LONG sits at 8 and later codes shift: 8 gives "LONG" here but
         * "BOOLEAN" there.
         */
        @JvmStatic
        fun getJsonTokenTypeName(key: Int): String = when (key) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "LONG"
            9 -> "BOOLEAN"
            10 -> "NULL"
            11 -> "END_DOCUMENT"
            12 -> "ANY"
            else -> null
        }.toString()
    }
}
