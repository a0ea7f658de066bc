// Stand-in for Firebase Dynamic Links (the served library answers only through Google Play services
// and Google's link service, which a host without them can't reach): the members the app calls. A
// long link is built here in the service's documented form (the domain prefix with link, apn, amv,
// ibi, imv, isi, st, sd and si parameters); there is no link service, so a short link is the prefix
// with a path made from the long link, and only links made in this process resolve back. A link
// that an intent carries resolves to its deep link, and an intent with none to no link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    private val shortened = mutableMapOf<Uri, Uri>()

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder(this)

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data = intent.data ?: return Tasks.forResult(null)
        val long = shortened[data] ?: data
        return Tasks.forResult(long.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    internal fun shorten(long: Uri): ShortDynamicLink {
        val prefix = long.buildUpon().path("").clearQuery().build().toString().trimEnd('/')
        val short = Uri.parse("$prefix/" + Integer.toUnsignedString(long.toString().hashCode(), 36))
        shortened[short] = long
        return object : ShortDynamicLink {
            override val shortLink = short
        }
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

interface ShortDynamicLink {
    val shortLink: Uri
}

class PendingDynamicLinkData(val link: Uri?)

class DynamicLink(val uri: Uri) {

    class Builder internal constructor(private val links: FirebaseDynamicLinks) {
        private var prefix = ""
        private var longLink: Uri? = null
        private val parameters = linkedMapOf<String, String>()

        fun setLink(link: Uri) = apply { parameters["link"] = link.toString() }
        fun setDomainUriPrefix(prefix: String) = apply { this.prefix = prefix.trimEnd('/') }
        fun setAndroidParameters(android: AndroidParameters) = apply { parameters.putAll(android.parameters) }
        fun setIosParameters(ios: IosParameters) = apply { parameters.putAll(ios.parameters) }
        fun setSocialMetaTagParameters(social: SocialMetaTagParameters) = apply { parameters.putAll(social.parameters) }
        fun setLongLink(link: Uri) = apply { longLink = link }

        fun buildDynamicLink(): DynamicLink = DynamicLink(
            Uri.parse("$prefix/").buildUpon().apply { parameters.forEach { (name, value) -> appendQueryParameter(name, value) } }.build()
        )

        /** Shortens the long link given, or else the one that this builder builds. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> = Tasks.forResult(links.shorten(longLink ?: buildDynamicLink().uri))
    }

    class AndroidParameters internal constructor(internal val parameters: Map<String, String>) {
        class Builder(packageName: String) {
            private val parameters = linkedMapOf("apn" to packageName)
            fun setMinimumVersion(version: Int) = apply { parameters["amv"] = version.toString() }
            fun build() = AndroidParameters(parameters)
        }
    }

    class IosParameters internal constructor(internal val parameters: Map<String, String>) {
        class Builder(bundleId: String) {
            private val parameters = linkedMapOf("ibi" to bundleId)
            fun setMinimumVersion(version: String) = apply { parameters["imv"] = version }
            fun setAppStoreId(id: String) = apply { parameters["isi"] = id }
            fun build() = IosParameters(parameters)
        }
    }

    class SocialMetaTagParameters internal constructor(internal val parameters: Map<String, String>) {
        class Builder {
            private val parameters = linkedMapOf<String, String>()
            fun setTitle(title: String) = apply { parameters["st"] = title }
            fun setDescription(description: String) = apply { parameters["sd"] = description }
            fun setImageUrl(url: Uri) = apply { parameters["si"] = url.toString() }
            fun build() = SocialMetaTagParameters(parameters)
        }
    }
}
