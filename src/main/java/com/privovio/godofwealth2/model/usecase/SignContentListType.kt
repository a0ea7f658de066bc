/*
 * Gives Gson the full List<SignContent> type, which a plain class literal would lose to erasure.
 */
package com.privovio.godofwealth2.model.usecase

import com.privovio.godofwealth2.model.data.seeksign.SignContent
import com.google.gson.reflect.TypeToken

class SignContentListType: TypeToken<List<SignContent>>(){
}
