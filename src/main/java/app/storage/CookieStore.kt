/*
 * Wraps the private "cookie_sp" preferences, opened through the application context rather than
 * the context passed in.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class CookieStore(
  context: Context
) {

  val preferences: SharedPreferences =
    context.applicationContext.getSharedPreferences("cookie_sp", Context.MODE_PRIVATE)

}
