/*
 * Gson TypeToken capturing Int, so integer config values can be parsed.
 */
package app.remoteconfig

import com.google.gson.reflect.TypeToken

class IntegerConfigType : TypeToken<Int>()
