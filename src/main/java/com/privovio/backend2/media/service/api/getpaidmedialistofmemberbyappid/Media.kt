package com.privovio.backend2.media.service.api.getpaidmedialistofmemberbyappid

/**
 * One paid media of the member in the app: only MediaListType names it, and no field of it is read.
 */
class Media
