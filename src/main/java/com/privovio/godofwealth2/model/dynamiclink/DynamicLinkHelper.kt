package com.privovio.godofwealth2.model.dynamiclink

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import com.google.gson.Gson

/**
 * 動態連結的判斷工具類
 * @param dynamicLinks 取得動態連結資料的單元
 * @param gson 解析連結的json字串parameter
 */
class DynamicLinkHelper(
    val dynamicLinks: FirebaseDynamicLinks,
    val gson: Gson
)
