/*
 * Gives Gson a TypeToken for Any, the most general target type.
 */
package app.media.model

import com.google.gson.reflect.TypeToken

internal class ObjectTypeToken : TypeToken<Any>()
