/*
 * Adapter that routes several unrelated callback and accessor interfaces through one shared target
 * object, a. Each method casts a to the type it needs, so a caller may only use the methods that
 * match what the instance was built around: a MeasurementHub for the accessors, a
 * MeasurementComponent for event logging, a ProxyBillingActivityV2 for the activity result,
 * TelemetryData for the telemetry call, an AdEventTracker for timing reports, or an AtomicLong for
 * the counter. The scheduler and logger accessors run ensureInitialized before returning, while
 * the store and toolkit accessors run ensureActive.
 */
package com.android.billingclient.api;

import adevents.AdEventTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import clock.HubClock;

import com.flurry.sdk.l2_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.zzfnt;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.TaskCompletionSource;

import events.LogEventTask;

import io.grpc.internal.p1_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import measurement.EventLogListener;
import measurement.HubProvider;
import measurement.HubSettings;
import measurement.HubState;
import measurement.HubStore;
import measurement.HubToolkit;
import measurement.MeasurementComponent;
import measurement.MeasurementHub;
import measurement.MeasurementLogger;
import measurement.MeasurementScheduler;

import telemetry.TelemetryApi;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;

public class x0_2 implements ActivityResultCallback, zzfnt, com.google.android.gms.common.api.internal.p_2, EventLogListener, HubProvider, p1_2 {
    /**
     * Set once by a constructor; its runtime type decides which methods below can run without a
     * ClassCastException.
     */
    public final Object a;

    /**
     * Writes the TelemetryData target into a parcel from the service, sends it with code 1, and
     * only after that send returns completes the task with a null result.
     */
    @Override
    public final void accept(Object client, Object taskSource) {
        TelemetryData telemetryData = (TelemetryData) a;
        com.google.android.gms.common.api.a_2 api = TelemetryApi.api;
        zaa service = (TelemetryService) ((TelemetryClient) client).getService();
        Parcel parcel = service.zaa();
        zac.zac(parcel, telemetryData);
        service.zad(1, parcel);
        ((TaskCompletionSource) taskSource).setResult(null);
    }

    @Override
    public final MeasurementScheduler zzl() {
        MeasurementScheduler scheduler = ((MeasurementHub) a).scheduler;
        // The check runs on every call, before the scheduler is handed out.
        MeasurementHub.ensureInitialized(scheduler);
        return scheduler;
    }

    @Override
    public final HubClock zzb() {
        return ((MeasurementHub) a).clock;
    }

    @Override
    public final l2_2 zzd() {
        return ((MeasurementHub) a).flurryComponent;
    }

    @Override
    public final MeasurementLogger zzj() {
        MeasurementLogger logger = ((MeasurementHub) a).logger;
        MeasurementHub.ensureInitialized(logger);
        return logger;
    }

    /**
     * Generic constructor: stores any target as is, unlike the MeasurementHub constructor, which
     * first passes hub to n_2.j.
     */
    public x0_2(Object target) {
        this.a = target;
    }

    @Override
    public final Context zza() {
        return ((MeasurementHub) a).context;
    }

    /**
     * An empty or null appId only yields a warning through the hub's logger, or nothing when the
     * component has no hub; otherwise a LogEventTask carrying this listener and the arguments is
     * posted through the component's zzl().
     */
    @Override
    public final void a(String appId, String name, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            MeasurementHub hub = ((MeasurementComponent) a).hub;
            if (hub != null) {
                MeasurementLogger logger = hub.logger;
                MeasurementHub.ensureInitialized(logger);
                logger.warningLog.log("AppId not known when logging event", name);
                return;
            }
            return;
        }
        MeasurementComponent component = (MeasurementComponent) a;
        component.zzl().post(new LogEventTask(this, appId, name, bundle));
    }

    @Override
    public final void onActivityResult(Object result) {
        int responseCode;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) a;
        ActivityResult activityResult = (ActivityResult) result;
        // Dereferences the activity, so a null target fails here with a NullPointerException.
        proxyBillingActivityV2.getClass();
        Intent data = activityResult.getData();
        responseCode = zzb.zze(data, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.c;
        if (resultReceiver != null) {
            // Extras are null when the result carries no intent.
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        // Logs when the activity result isn't RESULT_OK (-1) or the extracted response code isn't
        // 0.
        if (activityResult.getResultCode() != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + activityResult.getResultCode() + " and billing's responseCode: " + responseCode);
        }
        // Finishing happens in every case, including after a failed result.
        proxyBillingActivityV2.finish();
    }

    public final HubSettings d() {
        return ((MeasurementHub) a).settings;
    }

    public x0_2(MeasurementHub hub) {
        com.google.android.gms.common.internal.n_2.j(hub);
        this.a = hub;
    }

    public final HubState e() {
        return ((MeasurementHub) a).state;
    }

    /**
     * Store and toolkit are checked with ensureActive rather than ensureInitialized before being
     * returned.
     */
    public final HubStore f() {
        HubStore store = ((MeasurementHub) a).store;
        MeasurementHub.ensureActive(store);
        return store;
    }

    public final HubToolkit g() {
        HubToolkit toolkit = ((MeasurementHub) a).toolkit;
        MeasurementHub.ensureActive(toolkit);
        return toolkit;
    }

    /**
     * Runs the scheduler's checkThread after the same initialization check used by zzl, returning
     * nothing.
     */
    public void h() {
        MeasurementScheduler scheduler = ((MeasurementHub) a).scheduler;
        MeasurementHub.ensureInitialized(scheduler);
        scheduler.checkThread();
    }

    /**
     * Elapsed time is now minus startMillis; for example, now 5000 and start 4200 give 800 ms,
     * reported with the code.
     */
    @Override
    public final void zza(int code, long startMillis) {
        ((AdEventTracker) a).reporter.zzd(code, System.currentTimeMillis() - startMillis);
    }

    /**
     * Same elapsed-time computation as zza, also passing detail to zze.
     */
    @Override
    public final void zzb(int code, long startMillis, String detail) {
        ((AdEventTracker) a).reporter.zze(code, System.currentTimeMillis() - startMillis, detail);
    }

    /**
     * c only works for instances built with mode 6; any other mode, for example 0, stores a
     * ConcurrentHashMap and c would fail the AtomicLong cast.
     */
    public x0_2(int mode) {
        // Mode 6 is a plain counter; every other mode holds a map.
        if (mode != 6) {
            this.a = new ConcurrentHashMap();
        } else {
            this.a = new AtomicLong();
        }
    }

    /**
     * Increments atomically by one, so concurrent callers don't lose counts.
     */
    @Override
    public final void c() {
        ((AtomicLong) this.a).getAndAdd(1);
    }
}
