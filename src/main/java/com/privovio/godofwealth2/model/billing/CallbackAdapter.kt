package com.privovio.godofwealth2.model.billing

import android.database.sqlite.SQLiteDatabase
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.sessions.f
import com.google.firebase.sessions.t_2

import java.util.HashSet
import java.util.concurrent.CountDownLatch

import lc.m_2

import mc.s_2

import qg.e_2
import qg.r0_2

class CallbackAdapter(val target: Any, val tag: Int) : PurchasesResponseListener,
    ActivityResultCallback<Any?>, mb.q_2.a_2, nc.b_2.a_2, s_2.a_2,
    Continuation<Any?, Any?>, OnSuccessListener<Any?>,
    uk.d_2, cc.g_2 {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        val purchasesResult = target as HashSet<Purchase>
        purchaseList.size
        purchasesResult.addAll(purchaseList)
    }

    override fun apply(o: Any?): Any? {
        return when (tag) {
            4 -> {
                val eventStore = target as s_2
                val database = o as SQLiteDatabase
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a())
                    .execute()
                null
            }
            7 -> {
                val value = target as kj.b_2
                val flag = o as Boolean
                value
            }
            else -> {
                val eventGDTLogger = target as f
                val currentSession = o as com.google.firebase.sessions.s_2
                val encoded = t_2.b.a(currentSession)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                encoded.toByteArray(kotlin.text.a_2.b)
            }
        }
    }

    override fun execute(): Any? {
        val initializer = target as m_2
        val iterator: Iterator<fc.m_2> = initializer.b.F().iterator()
        while (iterator.hasNext()) {
            initializer.c.b(iterator.next(), 1)
        }
        return null
    }

    override fun h(success: Boolean) {
        val value = target as String
        if (success) {
            try {
                val parsed = sb.a_2(value)
                if (!(parsed.b == null || parsed.c == null)) {
                    ob.f.f(parsed.a, parsed.toString())
                }
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as TaskBoardActivity
        result as ActivityResult
        activity.viewModel.refresh()
    }

    override fun onSuccess(o: Any?) {
        val callback = target as r0_2.a_2
        val value = (o as fg.a_2).b()
        (callback as e_2).a(value)
    }

    override fun then(task: Task<Any?>): Any? {
        return Utils.c(target as CountDownLatch, task)
    }
}
