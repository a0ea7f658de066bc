/*
 * Sets up the app's Koin module, which registers every shared object as either a single or a
 * factory. Most entries hand the Koin scope and call parameters to a definition object that builds
 * the instance. One single is a Gson registered under gsonQualifier, whose Date adapter parses
 * several ISO-style text patterns as UTC. NotificationHelper and DynamicLinkHelper are built
 * inline and receive that qualified Gson. Casts on some entries fix the type each entry is bound
 * under, which is the type callers must request.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import session.SessionManager
import com.privovio.godofwealth2.model.AssetDataSource
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.ModelHolder
import com.privovio.godofwealth2.model.animation.AnimationLifecycleEventObserver
import com.privovio.godofwealth2.model.billing.BillingManager
import com.privovio.godofwealth2.model.dynamiclink.DynamicLinkHelper
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.model.notification.flower.PresentFlowerSetting
import com.privovio.godofwealth2.model.notification.incensestick.IncenseStickSetting
import com.privovio.godofwealth2.model.notification.lightup.LightUpNotificationSetting
import com.privovio.godofwealth2.model.notification.wish.VotiveNotificationSetting
import com.privovio.godofwealth2.model.notification.wish.WishNotificationSetting
import com.privovio.godofwealth2.model.persistence.FortuneDatabase
import app.fortune.dao.AlmanacDao
import app.fortune.dao.FortuneDao
import com.privovio.godofwealth2.model.repository.AlmanacRepository
import com.privovio.godofwealth2.model.repository.FortuneRepository
import com.privovio.godofwealth2.model.repository.GodLampCache
import com.privovio.godofwealth2.model.repository.GodLampRepository
import com.privovio.godofwealth2.model.repository.LuckyNumberStore
import com.privovio.godofwealth2.model.repository.WishCountStore
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.prefs.AnalyticsTracker
import app.prefs.FlowerPreferences
import app.prefs.SeekPreferences
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Any lookup that wants the Date-aware Gson must pass this qualifier, because that Gson is
 * registered only under it.
 */
val gsonQualifier: Qualifier = named("app_gson")

object AppModule { val module = module {

    // A single is created lazily on the first lookup and then reused for the container's life.
    // Each definition object receives the scope and this lookup's parameters.
    single { SharedPreferencesProvider.invoke(this, it) }
    single { BlessingCeremonyPreferencesFactory.invoke(this, it) }
    single { BlessingCeremonyPrefsDefinition.invoke(this, it) }
    single { WishServiceDefinition.invoke(this, it) }
    single { JwtUserPreferencesFactory.invoke(this, it) }
    // The login library's member profile reads the signed-in member's id from it.
    single { SessionManager(get()) }

    // The cast makes ModelHolder the bound type, so get<ModelHolder>() resolves here. As a
    // factory, every lookup builds a new instance.
    factory { FactoryModelDefinition.invoke(this, it) as ModelHolder }
    single(
        qualifier = gsonQualifier
    ) {
        val gsonBuilder = GsonBuilder()
        // registerTypeAdapter matches java.util.Date exactly; subclasses of Date are not routed
        // through this adapter.
        gsonBuilder.registerTypeAdapter(Date::class.java, object : TypeAdapter<Date>() {
            // Order matters: SimpleDateFormat.parse reads only a prefix of the text, so a short
            // pattern like "yyyy-MM-dd" tried first would accept a full timestamp and drop its
            // time. Longer patterns therefore come first.
            private val dateFormats: Array<String> = arrayOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd"
            )

            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: Date) {
                // Writes the Date.toString() text, which is rendered in the JVM's default time
                // zone.
                out.value(value.toString())
            }

            @Throws(IOException::class)
            override fun read(reader: JsonReader): Date? {
                // Patterns with no zone field, or with a quoted literal 'Z', are read as UTC
                // through this zone.
                val utcTimeZone = TimeZone.getTimeZone("UTC")

                try {

                    // A JSON null is consumed and mapped to a null Date, so the reader is left
                    // positioned on the next token.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull()
                        return null
                    }
                    val string = reader.nextString()
                    // Try each known pattern until one parses
                    for (dateFormat in dateFormats) {
                        // A new formatter is built for each attempt because SimpleDateFormat keeps
                        // mutable state and cannot be shared across threads.
                        val dateFormat = SimpleDateFormat(dateFormat, Locale.TAIWAN)
                        dateFormat.timeZone = utcTimeZone
                        try {
                            // The first pattern that parses wins. For example, date-only text
                            // fails the four timestamp patterns and parses with "yyyy-MM-dd" as
                            // midnight UTC.
                            return dateFormat.parse(string)
                        } catch (e: Exception) {

                        }
                    }

                    // Text that matches no pattern yields null rather than an exception.
                    return null
                } catch (e: ParseException) {
                    return null
                }

            }
        })
        gsonBuilder.create()
    }

    factory { AssetRepositoryDefinition.invoke(this, it) as AssetDataSource }
    factory { BillingFactoryDefinition.invoke(this, it) as BillingManager }
    // The NotificationHelper needs the Android context, so Koin must have been started with
    // androidContext set.
    single {
        NotificationHelper(
            androidContext(),
            get(qualifier = gsonQualifier)
        )
    }
    single {

        // Uses the default FirebaseDynamicLinks instance, which requires Firebase to be
        // initialised first.
        DynamicLinkHelper(
            dynamicLinks = FirebaseDynamicLinks.getInstance(),
            gson = get(qualifier = gsonQualifier)
        )
    }

    // Each of these factories builds a new settings or observer object on every lookup.
    factory { IncenseStickSettingDefinition.invoke(this, it) }
    factory { VotiveNotificationSettingDefinition.instance(this, it) }
    factory { WishNotificationSettingDefinition.instance(this, it) }
    factory { LightUpNotificationSettingDefinition.instance(this, it) }
    factory { PresentFlowerSettingDefinition.instance(this, it) }
    factory { AnimationObserverFactory.invoke(this, it) }
    factory { BasicModelFactory.invoke(this, it) }

    // RepositoryFactory's product is shared as a single, while RepositoryProvider builds a new
    // instance per lookup.
    single { RepositoryFactory.invoke(this, it) }
    factory { RepositoryProvider.invoke(this, it) }
    factory { FortuneRepositoryFactory.invoke(this, it) as FortuneRepository }
    factory { AlmanacRepositoryFactory.invoke(this, it) as AlmanacRepository }
    factory { LuckyNumberStoreFactory.invoke(this, it) as LuckyNumberStore }
    factory { WishCountStoreFactory.invoke(this, it) as WishCountStore }
    // The database is a single, so the DAOs below, also singles, all come from one database
    // instance.
    single { FortuneDatabaseFactory.invoke(this, it) }
    single { FortuneDaoAFactory.invoke(this, it) as AlmanacDao }
    single { FortuneDaoBFactory.invoke(this, it) as FortuneDao }
}}
