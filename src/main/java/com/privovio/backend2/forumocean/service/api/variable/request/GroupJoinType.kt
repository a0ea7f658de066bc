package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * 社團加入方式 (no member of it is read here)
 */
class GroupJoinType
