package app.customtabs

/**
 * The browser package chosen for Custom Tabs, cached after the first lookup in openCustomTab.
 */
object CustomTabsHelper {
    var packageNameToUse: String? = null
}
