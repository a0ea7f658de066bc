/*
 * Runs one of eight unrelated tasks, chosen by an integer mode, on two untyped payload slots that
 * run() casts to the types that mode expects. The tasks are: logging a fixed billing result and
 * handing it to a listener; starting an ad load; notifying a held listener; routing a parcel to
 * one of two manager methods; filling an AtomicReference under its monitor and waking a waiter;
 * passing a Boolean to x2.t; clearing a disconnected service binding; and building a manager's
 * components and running a cleanup. The two constructors store the same three fields and differ
 * only in parameter order. A caller that pairs a mode with payloads of other types gets a
 * ClassCastException inside run().
 */
package com.android.billingclient.api;

import android.content.ComponentName;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

import qe.a6_2;
import qe.b2_2;
import qe.b4;
import qe.f5_2;
import qe.k1;
import qe.m1_2;
import qe.m5;
import qe.n4_2;
import qe.q4_2;
import qe.v3_2;
import qe.x2;

public final class f1_2 implements Runnable {
    // Selects which task run() performs.
    public final int a;
    /**
     * First payload, typed by mode: c in mode 0, BaseAdView in mode 1, the holder in mode 2, zzaf
     * in mode 3, AtomicReference in mode 4, Boolean in mode 5 and ComponentName in mode 6.
     */
    public final Object b;
    /**
     * Second payload, typed by mode: h_2 in mode 0, rc.f in mode 1, b2_2 in mode 3, x2 in modes 4
     * and 5, n4_2 in mode 6 and m5 in every other mode.
     */
    public final Object c;
    
    public f1_2(int mode, Object target, Object argument) {
        this.a = mode;
        this.b = target;
        this.c = argument;
    }
    
    /**
     * Takes the same values in reverse order, so f1_2(0, x, y) and f1_2(y, x, 0) build equal
     * objects.
     */
    public f1_2(Object argument, Object target, int mode) {
        this.a = mode;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        // Any mode outside 0 to 6, such as 7 or -1, falls through to the default initialization
        // branch.
        switch (this.a) {
            case 0: {
                c owner = (c) this.b;
                h_2 listener = (h_2) this.c;
                k0_2 logger = owner.f;
                k_2 result = l0_2.m;
                // The log entry is built from the codes 24 and 3 and the same fixed result l0_2.m
                // that the listener then receives, so the log and the listener see one value.
                zzgh logEntry = j0_2.b(24, 3, result);
                ((m0_2) logger).a(logEntry);
                listener.a(result);
                break;
            }
            case 1: {
                BaseAdView baseAdView = (BaseAdView) this.b;
                rc.f request = (rc.f) this.c;
                // An IllegalStateException from the load is reported through zzbty under the tag
                // "BaseAdView.loadAd" and goes no further, while any other exception still leaves
                // run().
                try {
                    baseAdView.a.c(request.a);
                } catch (IllegalStateException illegalStateException) {
                    zzbty.zza(baseAdView.getContext()).zzf(illegalStateException, "BaseAdView.loadAd");
                }
                break;
            }
            case 2: {
                com.google.android.gms.common.api.internal.j_2 holder = (com.google.android.gms.common.api.internal.j_2) this.b;
                com.google.android.gms.common.api.internal.j_2.b_2 notifier = (com.google.android.gms.common.api.internal.j_2.b_2) this.c;
                Object listener = holder.b;
                // A holder whose listener is null reports a failure rather than passing null to
                // notifyListener.
                if (listener == null) {
                    notifier.onNotifyListenerFailed();
                } else {
                    try {
                        notifier.notifyListener(listener);
                    } catch (RuntimeException ex) {
                        // The failure callback runs before the rethrow, so the notifier learns of
                        // the failure and the exception still reaches whoever runs this task.
                        notifier.onNotifyListenerFailed();
                        throw ex;
                    }
                }
                break;
            }
            case 3: {
                b2_2 service = (b2_2) this.c;
                service.a.V();
                final zzaf parcel = (zzaf) this.b;
                // Both branches look up the app info for parcel.a in the same way and do nothing
                // when F returns null; only the final call differs, k when n1() is null and B
                // otherwise.
                if (parcel.c.n1() == null) {
                    m5 manager = service.a;
                    manager.getClass();
                    final String appId = parcel.a;
                    com.google.android.gms.common.internal.n_2.j(appId);
                    final zzp appInfo = manager.F(appId);
                    if (appInfo != null) {
                        manager.k(parcel, appInfo);
                    }
                } else {
                    m5 manager = service.a;
                    manager.getClass();
                    final String appId = parcel.a;
                    com.google.android.gms.common.internal.n_2.j(appId);
                    final zzp appInfo = manager.F(appId);
                    if (appInfo != null) {
                        manager.B(parcel, appInfo);
                    }
                }
                break;
            }
            case 4: {
                // The value is set and notify() is called while holding the reference's own
                // monitor, and the finally block wakes a waiting thread even when reading the
                // config throws.
                synchronized ((AtomicReference) this.b) {
                    try {
                        final AtomicReference reference = (AtomicReference) this.b;
                        final qe.f config = ((x2) this.c).d();
                        final String appId = ((x2) this.c).i().r();
                        config.getClass();
                        reference.set(config.v(appId, qe.b0_2.N));
                    }
                    finally {
                        ((AtomicReference) this.b).notify();
                    }
                }
                break;
            }
            case 5: {
                ((x2) this.c).t((Boolean) this.b, true);
                break;
            }
            case 6: {
                final b4 client = ((n4_2) this.c).c;
                final ComponentName componentName = (ComponentName) this.b;
                client.h();
                // A binding is cleared, logged with the component name and followed by w() only
                // when one is present, so a repeated disconnect finds d null and does nothing.
                if (client.d != null) {
                    client.d = null;
                    final qe.q0_2 log = client.zzj();
                    log.v.c("Disconnected from device MeasurementService", componentName);
                    client.h();
                    client.w();
                }
                break;
            }
            default: {
                final m5 manager = (m5) this.c;
                manager.zzl().h();
                manager.k = new k1(manager);
                // Each component is built with the manager and has m() called before it is stored
                // in its field: the store in c_3, preferences in i, the processor in f, the
                // validator in h and the reporter in e.
                final qe.j_2 store = new qe.j_2(manager);
                store.m();
                manager.c_3 = store;
                final qe.f config = manager.K();
                final m1_2 host = manager.a;
                com.google.android.gms.common.internal.n_2.j(host);
                config.d = host;
                final q4_2 preferences = new q4_2(manager);
                preferences.m();
                manager.i = preferences;
                final a6_2 processor = new a6_2(manager);
                processor.m();
                manager.f = processor;
                final v3_2 validator = new v3_2(manager);
                validator.m();
                manager.h = validator;
                final f5_2 reporter = new f5_2(manager);
                reporter.m();
                manager.e = reporter;
                manager.d = new qe.z0_2(manager);
                // A mismatch between z and G is logged with both counts, but initialization
                // carries on.
                if (manager.z != manager.G) {
                    manager.zzj().f.a(manager.z, "Not all upload components initialized", manager.G);
                }
                // The n flag is set once every component is assigned and before the store is first
                // used.
                manager.n = true;
                manager.zzl().h();
                final qe.j_2 activeStore = manager.c_3;
                m5.s(activeStore);
                activeStore.u0();
                final qe.j_2 cleanupStore = manager.c_3;
                m5.s(cleanupStore);
                cleanupStore.h();
                cleanupStore.l();
                // Cleanup runs only when U() is true and the retention value is non-zero, so a
                // retention of 0 turns the deletion off.
                if (cleanupStore.U()) {
                    final qe.h0_2<Long> retention = qe.b0_2.i0;
                    if (retention.a(null).longValue() != 0L) {
                        // Drop trigger URIs whose timestamp lies further from now than the retention value.
                        final SQLiteDatabase database = cleanupStore.o();
                        final String[] selectionArgs = new String[2];
                        ((fe.f) cleanupStore.zzb()).getClass();
                        selectionArgs[0] = String.valueOf(System.currentTimeMillis());
                        selectionArgs[1] = String.valueOf(retention.a(null));
                        // abs() removes rows on both sides of now: with a time of 1,000,000 and a
                        // retention of 500,000, rows older than 500,000 or newer than 1,500,000
                        // are deleted.
                        final int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", selectionArgs);
                        if (delete > 0) {
                            final qe.q0_2 log = cleanupStore.zzj();
                            log.v.c("Deleted stale trigger uris. rowsDeleted", delete);
                        }
                    }
                }
                // A stored value of 0 counts as unset and is replaced by the current time, so
                // later runs keep the first time recorded.
                if (manager.i.h.a() == 0L) {
                    final qe.g1 firstRun = manager.i.h;
                    ((fe.f) manager.zzb()).getClass();
                    firstRun.b(System.currentTimeMillis());
                }
                manager.y();
                break;
            }
        }
    }
}
