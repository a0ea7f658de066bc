/*
 * Writes a debug log line on successful wish deletion and ignores the response.
 */
package com.privovio.godofwealth2.view.worship.wish

import logging.AppLogger

object WishDeletedConsumer: Function1<String, Unit> {
    override fun invoke(response: String) {
        AppLogger.d("成功刪除我的願望")
    }
}
