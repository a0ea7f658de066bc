package com.privovio.backend2.ocean.service.api.variable

/**
 * 看多看空 (no member of it is read here)
 */
class BullBear
