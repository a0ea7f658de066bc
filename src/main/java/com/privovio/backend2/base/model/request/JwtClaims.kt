package com.privovio.backend2.base.model.request

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads the claims of a token: the payload of a JWT (header.payload.signature, Base64URL), or the
 * token itself when it is a JSON object ("{}" stands for no token).
 */
internal fun readClaims(content: String): JsonObject {
    val parts = content.split(".")
    val json = if (parts.size == 3) {
        String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
    } else {
        content
    }
    return runCatching { JsonParser.parseString(json).asJsonObject }.getOrElse { JsonObject() }
}

internal fun JsonObject.text(name: String): String =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
