package com.privovio.backend2.brokerdatatransmission.service.api.consents

/**
 * One consent to the broker's data transmission: only ConsentListType names it, and no field of it is read.
 */
class Consent
