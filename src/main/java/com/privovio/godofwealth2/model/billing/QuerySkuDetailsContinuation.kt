package com.privovio.godofwealth2.model.billing
