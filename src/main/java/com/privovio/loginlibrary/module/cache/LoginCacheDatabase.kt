package com.privovio.loginlibrary.module.cache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [LoginInfoEntity::class], version = 1)
internal abstract class LoginCacheDatabase : RoomDatabase() {

    internal class DatabaseProvider {

        // Returns null when the keyset cannot be set up; values are then only Base64-encoded.
        private fun createAead(context: Context): hf.a? {
            var localAead: hf.a? = null
            try {
                val aeadConfig = nf.a.a()
                aeadConfig.h(context, "key_set", "cmoney_login_pref")
                aeadConfig.f = ab.d.O()
                aeadConfig.g("android-keystore://cmoney_login_cache_master_keys")
                localAead = aeadConfig.a().a().b(hf.a::class.java)
            } catch (e: Exception) {
            }
            return localAead
        }

        fun getDatabase(context: Context): LoginCacheDatabase {
            if (instance == null) {
                synchronized(this) {
                    factory.createAead(context).let { aead ->
                        if (instance == null) {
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
        var instance: LoginCacheDatabase? = null
        val factory = DatabaseProvider()
    }

    var aead: hf.a? = null

    abstract fun getLoginInfoDao(): LoginInfoDao

    private var cryptoDao: LoginInfoDaoCryptoImpl? = null

    internal fun getCryptoDao(): LoginInfoDaoCryptoImpl {
        return this.cryptoDao ?: synchronized(this) {
            this.cryptoDao ?: LoginInfoDaoCryptoImpl(aead, getLoginInfoDao()).also { dao ->
                this.cryptoDao = dao
            }
        }
    }
}
