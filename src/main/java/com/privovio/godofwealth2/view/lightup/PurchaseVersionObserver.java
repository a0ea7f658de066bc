package com.privovio.godofwealth2.view.lightup;

import androidx.lifecycle.Observer;

import logging.AppLogger;

public final class PurchaseVersionObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        // The version is read only for the debug log line below.
        Integer version = (Integer) obj;
        // Touches the fragment class; the value itself is not used.
        int value = LightUpFragment.PLACEHOLDER_CODE;
        AppLogger.d("remoteConfig purchase version is " + version);
    }
}
