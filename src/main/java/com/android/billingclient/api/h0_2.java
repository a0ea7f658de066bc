/*
 * Runs one of three tasks, chosen by an integer mode, on a single payload whose type that mode
 * fixes. Mode 0 resets a billing connection's state, logs a fixed result and passes it on; mode 1
 * drains a messaging connection's request queue into outgoing Messages; any other mode reports a
 * ConnectionResult with code 4 to connection callbacks.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.play_billing.zzgh;

import java.util.concurrent.TimeUnit;

public final class h0_2 implements Runnable {
    // Selects which task run() performs.
    public final int a;
    /**
     * Payload, typed by mode: i0_2 in mode 0, ud.n_2 in mode 1 and y0_2 in any other mode.
     */
    public final Object b;

    public h0_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                i0_2 serviceConnection = (i0_2) this.b;
                // State a becomes 0 and g is cleared before the log entry and the callback, so the
                // callback already sees the reset connection.
                serviceConnection.d.a = 0;
                serviceConnection.d.g = null;
                k0_2 logger = serviceConnection.d.f;
                k_2 result = l0_2.m;
                // The log entry uses the codes 24 and 6, along with the same fixed result that the
                // callback receives.
                zzgh logEntry = j0_2.b(24, 6, result);
                m0_2 billingLogger = (m0_2) logger;
                billingLogger.a(logEntry);
                serviceConnection.a(result);
                return;
            }
            case 1: {
                ud.n_2 connection = (ud.n_2) this.b;
                // Sends queued requests until the queue is drained or the connection leaves state 2.
                while (true) {
                    ud.q_2 request;
                    synchronized (connection) {
                        // The state is checked again under the connection's lock on every pass, so
                        // a state change made after a failed send ends the loop.
                        if (connection.a != 2) {
                            return;
                        }
                        if (connection.d.isEmpty()) {
                            // An empty queue calls c() and ends the task.
                            connection.c();
                            return;
                        }
                        request = (ud.q_2) connection.d.poll();
                        // Before anything is sent, the request is recorded in e under its id and a
                        // ud.m_2 task for it is scheduled to run 30 seconds later.
                        connection.e.put(request.a, request);
                        connection.f.b.schedule(new ud.m_2(0, connection, request), 30L, TimeUnit.SECONDS);
                    }
                    // Logging, building the message and sending all happen after the synchronized
                    // block, so the connection's lock is not held during the send.
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        Log.d("MessengerIpcClient", "Sending ".concat(String.valueOf(request)));
                    }
                    ud.t_2 client = connection.f;
                    Messenger replyMessenger = connection.b;
                    int what = request.c;
                    Context context = client.a;
                    Message message = Message.obtain();
                    message.what = what;
                    // arg1 carries the request id, the same key used in e, and replies go to
                    // connection.b.
                    message.arg1 = request.a;
                    message.replyTo = replyMessenger;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.b());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.d);
                    message.setData(bundle);
                    try {
                        ud.o_2 target = connection.c;
                        Messenger messenger = target.a;
                        // target.a is used first and the wrapped messenger only as a fallback.
                        // When both are null, the IllegalStateException is not caught by the
                        // RemoteException handler and leaves run().
                        if (messenger != null) {
                            messenger.send(message);
                        } else {
                            zzd wrapped = target.b;
                            if (wrapped == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }
                            Messenger wrappedMessenger = wrapped.a;
                            wrappedMessenger.getClass();
                            wrappedMessenger.send(message);
                        }
                    } catch (RemoteException ex) {
                        // A RemoteException is passed to connection.a with the code 2 and its
                        // message, and the loop goes on to re-check the state.
                        connection.a(2, ex.getMessage());
                    }
                }
            }
            default: {
                com.google.android.gms.common.api.internal.y0_2 owner = (com.google.android.gms.common.api.internal.y0_2) this.b;
                com.google.android.gms.common.api.internal.x0_2 callbacks = owner.g;
                final ConnectionResult connectionResult = new ConnectionResult(4);
                com.google.android.gms.common.api.internal.k0_2 connectionCallbacks = (com.google.android.gms.common.api.internal.k0_2) callbacks;
                // The ConnectionResult with code 4 is passed to b on the owner's callbacks, cast
                // to k0_2, and nothing else is done in this mode.
                connectionCallbacks.b(connectionResult);
                return;
            }
        }
    }
}
