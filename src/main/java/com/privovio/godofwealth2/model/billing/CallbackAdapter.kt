package com.privovio.godofwealth2.model.billing
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.

import android.database.sqlite.SQLiteDatabase
import android.util.Log
*/

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.sessions.f
import com.google.firebase.sessions.t_2
*/

import java.util.HashSet
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import java.util.concurrent.CountDownLatch

import lc.m_2

import mc.s_2

import qg.e_2
import qg.r0_2
*/

class CallbackAdapter(val target: Any, val tag: Int) : PurchasesResponseListener,
    ActivityResultCallback<ActivityResult> {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        val purchasesResult = target as HashSet<Purchase>
        purchaseList.size
        purchasesResult.addAll(purchaseList)
    }

    override fun onActivityResult(result: ActivityResult) {
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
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
*/
        val activity = target as TaskBoardActivity
        activity.viewModel.refresh()
    }
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.

    override fun onSuccess(o: Any?) {
        val callback = target as r0_2.a_2
        val value = (o as fg.a_2).b()
        (callback as e_2).a(value)
    }

    override fun then(task: Task<Any?>): Any? {
        return Utils.c(target as CountDownLatch, task)
    }
*/
}
