/*
 * Gson TypeToken keeping the generic List<String> type that class literals erase.
 */
package app.remoteconfig

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
