/*
 * Decorates the generated DAO so that insert encrypts credentials with the optional Aead and
 * Base64-encodes them, and reads reverse both steps. Without an Aead, only the Base64 step
 * applies. Count queries load every row and compare decrypted values in memory rather than in SQL.
 */
package com.privovio.loginlibrary.module.cache

import android.util.Base64
import com.google.crypto.tink.Aead

internal class LoginInfoDaoCryptoImpl(
        private val aead: Aead?,
        private val delegate: LoginInfoDao
) : LoginInfoDao {

    override suspend fun queryAll(): List<LoginInfoEntity> {
        return delegate.queryAll()
                .map { loginInfo ->
                    LoginInfoEntity
                            .withCredentials(
                                    entity = loginInfo,
                                    account = decrypt(loginInfo.account),
                                    password = decrypt(loginInfo.password)
                            )
                }
    }

    /**
     * AES-GCM ciphertexts differ on each encryption of the same text, so SQL equality on the
     * stored column would not match. For example, three rows decrypting to user1, user2 and user1
     * give 2 for user1.
     */
    override suspend fun querySameAccount(account: String): Int {
        var amount = 0
        delegate.queryAll()
                .forEach { loginInfo ->
                    if (decrypt(loginInfo.account) == account) {
                        amount++
                    }
                }
        return amount
    }

    override suspend fun insert(loginInfo: LoginInfoEntity) {
        val insert = LoginInfoEntity.withCredentials(
                entity = loginInfo,
                account = encrypt(loginInfo.account),
                password = encrypt(loginInfo.password)
        )
        delegate.insert(insert)
    }

    override suspend fun querySamePassword(password: String): Int {
        var amount = 0
        delegate.queryAll()
                .forEach { loginInfo ->
                    if (decrypt(loginInfo.password) == password) {
                        amount++
                    }
                }
        return amount
    }

    private fun decrypt(cipher: String): String {
        val decodedCipher = Base64.decode(cipher, Base64.DEFAULT)
        // The empty associated data must equal what encrypt used, or decryption throws.
        return aead?.decrypt(decodedCipher, ByteArray(0))
                ?.toString(Charsets.UTF_8)
                ?: decodedCipher.toString(Charsets.UTF_8)
    }

    private fun encrypt(plainText: String): String {
        return aead?.encrypt(plainText.toByteArray(Charsets.UTF_8), ByteArray(0))
                ?.let { cipher ->
                    Base64.encodeToString(cipher, Base64.DEFAULT)
                }
                ?: Base64.encodeToString(plainText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    }
}
