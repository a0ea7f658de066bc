/*
 * Loads three purchase-screen settings from remote config once, in init: VIP head images, a
 * purchase advertisement and a purchase count. Each is read as a string by key and parsed with the
 * store's Gson into its type. A fixed default replaces it when parsing fails or yields null, and
 * the result is posted to its own SingleLiveEvent.
 */
package com.privovio.godofwealth2.view.billing.pay

import android.util.Log
import app.account.UserPreferences
import app.remoteconfig.AdvertisementType
import app.remoteconfig.ForumBannerStore
import app.remoteconfig.IntegerSettingType
import app.remoteconfig.VipHeadImagesType
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.remoteconfig.data.Advertisement
import com.privovio.godofwealth2.model.remoteconfig.data.VipHeadImages

class WalletViewModel(
    val loginManager: UserPreferences,
    private val remoteConfig: ForumBannerStore,
) : DisposableViewModel() {

    private val _vipHeadImages = SingleLiveEvent<VipHeadImages>()
    val vipHeadImages: SingleLiveEvent<VipHeadImages>
        get() = _vipHeadImages

    private val _advertisement = SingleLiveEvent<Advertisement>()
    val advertisement: SingleLiveEvent<Advertisement>
        get() = _advertisement

    private val _flag = SingleLiveEvent<Boolean>()
    val flag: SingleLiveEvent<Boolean>
        get() = _flag

    private val _purchaseCount = SingleLiveEvent<Int>()
    val purchaseCount: SingleLiveEvent<Int>
        get() = _purchaseCount

    init {

        // Each remote config value is parsed from JSON; a parse failure falls back to a default
        val vipHeadImagesJson = remoteConfig.remoteConfig.getString("vip_headImages")
        // runCatching turns a parse exception into null through getOrNull, and the elvis also
        // covers a null result, so either case posts the default with four blank fields.
        val vipHeadImagesData =
            runCatching {
                remoteConfig.gson.fromJson<VipHeadImages>(vipHeadImagesJson, VipHeadImagesType().type)
            }.getOrNull() ?: VipHeadImages("", "", "", "")
        _vipHeadImages.value = vipHeadImagesData

        val advertisementJson = remoteConfig.remoteConfig.getString("purchase_advertisement")
        val advertisementData =
            runCatching {
                remoteConfig.gson.fromJson<Advertisement>(advertisementJson, AdvertisementType().type)
            }.getOrNull() ?: Advertisement(true, "", "", false)
        _advertisement.value = advertisementData
        Log.d("yyyyyyy", "_advertisementData = ${_advertisement.value}")

        val purchaseCountJson = remoteConfig.remoteConfig.getString("purchase_count")
        // For example, a stored value of 350 parses to 350, while a non-numeric value makes Gson
        // throw, so 200 is posted instead.
        val purchaseCountData =
            runCatching {
                remoteConfig.gson.fromJson<Int>(purchaseCountJson, IntegerSettingType().type)
            }.getOrNull() ?: 200
        _purchaseCount.value = purchaseCountData

        advertisement.value?.websiteUrl

    }
}
