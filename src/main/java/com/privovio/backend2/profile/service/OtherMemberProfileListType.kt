package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.queryotherprofile.RawOtherMemberProfile
import com.google.gson.reflect.TypeToken

/**
 * [List]<[RawOtherMemberProfile]>
 */
internal class OtherMemberProfileListType : TypeToken<List<RawOtherMemberProfile>>()
