package app.crash.report

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import java.io.FilenameFilter

class ReportFilenameFilter(@JvmField val filterType: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        when (filterType) {
            // Type 0 accepts ANR log files; any other type delegates to the report persistence filter.
            0 -> {
                // Accepts names like "anr_log_12.json"; at least one digit is required, so
                // "anr_log_.json" is rejected.
                val p = String.format("^%s[0-9]+.json$", *arrayOf<Any>("anr_log_"))
                return Regex(p)
                    .matches(name)
            }

            else -> return CrashlyticsReportPersistence.d(dir, name)
        }
    }
}
