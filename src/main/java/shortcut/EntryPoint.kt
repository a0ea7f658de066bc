/*
 * Entry points that each supply a "from" parameter, e.g. FORUM gives ("from", "forum").
 */
package shortcut

import analytics.ParamProvider

enum class EntryPoint(private val value: String) : ParamProvider {
    WORSHIP("worship"),
    ALMANAC("almanac"),
    LIGHT("light"),
    FORUM("forum"),
    ACCOUNT("account"),
    FORTUNE("fortune");

    override fun param(): Pair<String, String> = Pair("from", value)
}
