package di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The phone flows' view-model key: the flow's qualifier text, as the page's arguments carry it,
 * names the view model that Koin gives the page.
 */
class CellphoneTracker {
    companion object {
        fun toQualifier(qualifier: String): Qualifier = named(qualifier)

        fun toTextValue(qualifier: String): Qualifier = toQualifier(qualifier)
    }
}
