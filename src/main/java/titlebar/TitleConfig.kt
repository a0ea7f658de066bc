package titlebar

import android.content.Context

/**
 * The app's default title bar: which parts it shows, the title's alignment and size (dp), and the
 * title text. MainApplication builds it once at start; the last one built is the default.
 */
class TitleConfig(
    val showCancel: Boolean,
    val showClose: Boolean,
    val showSubTitle: Boolean,
    val showTitle: Boolean,
    val titleAlign: Int,
    val titleSize: Int,
    val titleText: String
) {
    class Builder {
        var showCancel = true
        var showClose = true
        var showSubTitle = false
        var showTitle = true
        var titleAlign = 0
        var titleSize = 0

        fun titleText(context: Context, text: String): TitleConfig =
            TitleConfig(showCancel, showClose, showSubTitle, showTitle, titleAlign, titleSize, text)
                .also { default = it }
    }

    companion object {
        var default: TitleConfig? = null
    }
}
