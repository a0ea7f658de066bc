/*
 * Converts a guest account to a cellphone account with an SMS code and a new password through
 * BindCellphoneRepository, and reports the outcome to observers. convertGuestBySms runs in
 * viewModelScope. An EventException failure or a false result tracks a failed submit event and
 * posts an ErrorType to failureState. A true result tracks success, stores the cellphone,
 * password, an MD5 hex of the password and login types in LoginPreferences, then posts to
 * successState.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.util.LoginPreferences
import kotlinx.coroutines.launch
import login.ErrorType
import login.LoginType
import login2.EventException
import login2.SimpleTimestampedLiveData
import event.ClickEvent
import java.security.MessageDigest

/**
 * To handle register use cellphone number.
 */
class RegisterCellphonePasswordViewModel(
    private val preferences: LoginPreferences,
    private val repository: BindCellphoneRepository
) : ViewModel() {

    val failureState by lazy {
        SimpleTimestampedLiveData<ErrorType>()
    }

    val successState by lazy {
        SimpleTimestampedLiveData<Pair<Boolean, String>>()
    }

    fun convertGuestBySms(
        countryCode: String,
        cellphone: String,
        smsCode: String,
        newPassword: String
    ) {
        viewModelScope.launch {
            val result = repository.convertGuestBySms(
                countryCode = countryCode,
                cellphone = cellphone,
                smsCode = smsCode,
                newPassword = newPassword
            )
            // 註冊失敗
            result.onFailure { e2 ->
                if (e2 is EventException) {
                    // Other exception types post nothing, so observers see no state change for
                    // them.
                    val error = e2.eventCode
                    // [CALL SDK] Send registration error analytics
                    ClickEvent.Face.submitPhonePassword(false).apply {
                        Analytics.track(this)
                    }
                    failureState.setValue(error)
                }
            }
            // 註冊成功
            result.onSuccess { success ->
                if (success) {
                    // [CALL SDK] Send registration successful analytics
                    ClickEvent.Face.submitPhonePassword(true).apply {
                        Analytics.track(this)
                    }
                    // save account password
                    preferences.setUserAccount(cellphone)
                    preferences.setUserPassword(newPassword)
                    // save MD5 password
                    val digest = MessageDigest.getInstance("MD5")
                    // Kotlin's toByteArray encodes the password as UTF-8 before hashing.
                    digest.update(newPassword.toByteArray())
                    val messageDigest = digest.digest()
                    val hexString = StringBuffer()

                    for (i in messageDigest.indices) {
                        // Each byte is masked with 0xFF to turn signed values into 0..255 and then
                        // formatted as two lowercase hex digits; for example, byte -1 gives "ff"
                        // and byte 10 gives "0a", so the 16-byte digest becomes a 32-character
                        // string.
                        hexString.append(String.format("%02x", 0xFF and messageDigest[i].toInt()))
                    }
                    val md5String = hexString.toString()
                    // apply writes the preference asynchronously and does not report failure.
                    preferences.getPrefs().edit()
                        .putString("loginLibrary_guest_password", md5String)
                        .apply()

                    // save login type
                    preferences.setNowLoginType(LoginType.AUTO_CELLPHONE)
                    preferences.setLatestLoginType(LoginType.CELLPHONE)

                    // auto fill account and password
                    preferences.setShowUidKey("")
                    preferences.setShowAccountKey(cellphone)
                    // This is set last, after every preference write, and it carries the plain new
                    // password together with the flag.
                    successState.setValue(Pair(true, newPassword))
                } else {
                    // [CALL SDK] Send registration error analytics
                    ClickEvent.Face.submitPhonePassword(false).apply {
                        Analytics.track(this)
                    }
                    // A call that succeeds but returns false has no server error code, so it is
                    // reported as REGISTER_FAILED.
                    failureState.setValue(ErrorType.REGISTER_FAILED)
                }

            }
        }
    }

}
