package com.privovio.backend2.profile.service.api.queryotherprofile

/**
 * One entry of another member's profile list: only OtherMemberProfileListType names it, and no
 * field of it is read.
 */
class RawOtherMemberProfile
