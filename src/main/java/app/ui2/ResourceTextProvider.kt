/*
 * Returns four labels, each joining the same leading string resource to a different second one,
 * read from the application's resources on every call.
 */
package app.ui2

import android.app.Application

class ResourceTextProvider(
    private val application: Application
) {

    fun getLabels(): List<String> {
        val name = application.getString(2131951672)
        return mutableListOf(
            "$name${application.getString(2131952390)}",
            "$name${application.getString(2131952486)}",
            "$name${application.getString(2131952168)}",
            "$name${application.getString(2131952401)}"
        )
    }
}
