package com.privovio.backend2.common.service.api.adddeviceidentification

/**
 * The answer to a device identification: the call's success is all that is read.
 */
class AddDeviceIdentificationComplete
