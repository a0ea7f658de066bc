package app.account

import androidx.core.content.edit
import auth.SessionStore
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.util.LoginPreferences
import login.AppUtils
import login.DeviceType

class UserPreferences(
  val loginUtil: LoginPreferences,
  val setting: Setting,
  private val tokenProvider: SessionStore,
  val prefs: PreferencesWrapper
) {

  // 會員編號(非系統編號)
  val memberId2: String
      get() {
          return setting.getIdentityToken().getMemberId()
      }

  val isLoggedIn: Boolean
      get() {
          // Requires access token content that is neither empty nor an empty JSON object, plus a
          // non-empty session key.
          return setting.getAccessToken().getOriginContent().length > 0 &&
                  setting.getAccessToken().getOriginContent() != "{}" &&
                  tokenProvider.loadSessionKey().length > 0
      }

  /**
   * Read once at construction with no setter, so assigning it changes only this instance.
   */
  var account = prefs.preferences.getString("account", "")!!

  var headImage = prefs.preferences.getString("head_image", "")!!
      set(headImage) {
          AppUtils.putStringPref(prefs.preferences, "head_image", headImage)
          field = headImage
      }

  var nickname = prefs.preferences.getString("nickname", "")!!
      set(nickname) {
          AppUtils.putStringPref(prefs.preferences, "nickname", nickname)
          field = nickname
      }

  private var authType = prefs.preferences.getInt("auth_type", 0)

  /**
   * FREE and UNKNOWN depend on isLighted, and any unrecognized type is unauthorized.
   */
  fun isAuthorized(): Boolean = when (authType) {
    DeviceType.FREE.value,
    DeviceType.UNKNOWN.value -> isLighted
    DeviceType.COMPUTER.value,
    DeviceType.MOBILE.value -> true
    else -> false
  }

  var isLighted = prefs.preferences.getBoolean("is_lighted_up", false)
      set(lighted) {
          prefs.preferences.edit { putBoolean("is_lighted_up", lighted) }
          field = lighted
      }


  fun setAuthType(
          authType: Int
  ) {
      // Persists first, then updates the in-memory copy that isAuthorized reads.
      prefs.preferences.edit {
          putInt("auth_type", authType)
      }
      this@UserPreferences.authType = authType
  }

  var donatedAmount = prefs.preferences.getInt("donated_amount", 0)
      set(amount) {
          prefs.preferences.edit {
              putInt("donated_amount", amount)
          }
          field = amount
      }

  /**
   * Read once, and assignments are not written back to preferences.
   */
  var incenseStickTime = prefs.preferences.getLong("incense_stick_time", 0L)

  var accountState2: AccountState = AccountState.LoggedOut
      get() {
          // Recomputed on every read with the same test as isLoggedIn.
          val loggedIn = setting.getAccessToken().getOriginContent().length > 0 &&
                  setting.getAccessToken().getOriginContent() != "{}" &&
                  tokenProvider.loadSessionKey().length > 0

          return if (loggedIn) AccountState.LoggedIn else AccountState.LoggedOut
      }

  /**
   * Fortune fields are read once at construction, and assignments stay in memory only.
   */
  var fortuneName = prefs.preferences.getString("fortune_name", "")!!
  var fortuneBirthday = prefs.preferences.getString("fortune_birthday", "")!!
  var fortuneZodiac = prefs.preferences.getString("fortune_zodiac", "")!!
  var fortuneSetting = prefs.preferences.getBoolean("fortune_setting", false)
}
