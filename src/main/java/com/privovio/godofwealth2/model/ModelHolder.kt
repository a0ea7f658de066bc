package com.privovio.godofwealth2.model

class ModelHolder {

    /**
     * Every construction runs mb.d_2() once, before the instance is used.
     */
    init {
        mb.d_2()
    }
}
