package com.privovio.backend2.portal.service.api.getranking

/**
 * One entry of the ranking: only RankingListType names it, and no field of it is read.
 */
class GetRanking
