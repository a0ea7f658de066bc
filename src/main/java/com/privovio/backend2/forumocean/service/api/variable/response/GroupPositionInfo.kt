package com.privovio.backend2.forumocean.service.api.variable.response

/**
 * 社團成員職位資訊 (no member of it is read here)
 */
class GroupPositionInfo
