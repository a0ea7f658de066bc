/*
 * Reads WishActivity.DEFAULT_POSITION on each click and discards it, so a click changes nothing.
 */
package com.privovio.godofwealth2.view.worship.wish;

import android.view.View;

public final class WishClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = WishActivity.DEFAULT_POSITION;
    }
}
