/*
 * Room database for the cached login table, created once per process through a double-checked
 * singleton. On first creation it also tries to build a Tink AES-256-GCM Aead and attaches it to
 * the database. The Aead's keyset lives in shared preferences, wrapped by an Android Keystore
 * master key. cryptoDao wraps the generated DAO in LoginInfoDaoCryptoImpl with that Aead, so
 * callers see plain credentials while the table holds encoded ones.
 */
package com.privovio.loginlibrary.module.cache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

@Database(entities = [LoginInfoEntity::class], version = 1)
internal abstract class LoginCacheDatabase : RoomDatabase() {

    internal class DatabaseProvider {

        // Returns null when the keyset cannot be set up; values are then only Base64-encoded.
        private fun createAead(context: Context): Aead? {
            var localAead: Aead? = null
            try {
                // Registers the AEAD key types so the template lookup and primitive creation below
                // can find them.
                AeadConfig.register()
                val aeadConfig = AndroidKeysetManager.Builder()
                aeadConfig.withSharedPref(context, "key_set", "cmoney_login_pref")
                aeadConfig.withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                aeadConfig.withMasterKeyUri("android-keystore://cmoney_login_cache_master_keys")
                // Loads the stored keyset, or generates and saves one on first run.
                localAead = aeadConfig.build().keysetHandle.getPrimitive(Aead::class.java)
            } catch (e: Exception) {
            }
            return localAead
        }

        fun getDatabase(context: Context): LoginCacheDatabase {
            // The unlocked check skips synchronizing once the instance exists. The second check
            // inside the lock stops two threads that both saw null from building two databases.
            if (instance == null) {
                synchronized(this) {
                    factory.createAead(context).let { aead ->
                        if (instance == null) {
                            // Because of fallbackToDestructiveMigration, a schema version change
                            // without a migration drops and recreates the tables, losing cached
                            // logins.
                            instance = Room.databaseBuilder(
                                    context,
                                    LoginCacheDatabase::class.java, "loginlibrary_login_cache_database"
                            )
                                    .addCallback(LoginCacheDatabaseCallback())
                                    .fallbackToDestructiveMigration()
                                    .build()
                                    .also { db ->
                                        db.aead = aead
                                    }
                        }
                    }
                    return instance!!
                }
            }
            return instance!!
        }
    }

    companion object {
        @Volatile
        var instance: LoginCacheDatabase? = null
        val factory = DatabaseProvider()

        fun getInstance(context: Context): LoginCacheDatabase = factory.getDatabase(context)
    }

    var aead: Aead? = null

    abstract fun getLoginInfoDao(): LoginInfoDao

    private var cryptoDao: LoginInfoDaoCryptoImpl? = null

    internal fun cryptoDao(): LoginInfoDaoCryptoImpl {
        // Built once; the wrapper keeps whatever aead holds at that first call.
        return this.cryptoDao ?: synchronized(this) {
            this.cryptoDao ?: LoginInfoDaoCryptoImpl(aead, getLoginInfoDao()).also { dao ->
                this.cryptoDao = dao
            }
        }
    }
}
