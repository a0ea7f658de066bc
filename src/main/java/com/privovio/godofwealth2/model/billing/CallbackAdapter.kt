package com.privovio.godofwealth2.model.billing

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity

import java.util.HashSet

class CallbackAdapter(val target: Any, val tag: Int) : PurchasesResponseListener,
    ActivityResultCallback<ActivityResult> {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        val purchasesResult = target as HashSet<Purchase>
        purchaseList.size
        purchasesResult.addAll(purchaseList)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as TaskBoardActivity
        activity.viewModel.refresh()
    }
}
