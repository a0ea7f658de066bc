/*
 * Looks up one sign by reading poem_sign/explain.json on the IO dispatcher, then parsing it into
 * SignContent items and matching each string number against the number as text.
 */
package com.privovio.godofwealth2.model.usecase

import com.privovio.godofwealth2.model.data.seeksign.SignContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExplainSignUseCase.getSignContent(number: Int): SignContent =
    withContext(Dispatchers.IO) {
        val jsonString = assetManager.open("poem_sign/explain.json").bufferedReader().use {
            it.readText()
        }

        // A number with no match yields a default SignContent rather than null.
        return@withContext gson.fromJson<List<SignContent>>(
            jsonString,
            SignContentListType().type,
        ).firstOrNull { signContent ->
            signContent.number == number.toString()
        } ?: SignContent()
    }
