/*
 * Merges each child of a Realtime Database snapshot whose value parses as an integer into the
 * store's shared map, then passes the whole map to the result callback, sorted from highest number
 * to lowest. Entries are never removed here, so a name missing from a later snapshot keeps its
 * last value.
 */
package com.privovio.godofwealth2.model.repository

import com.privovio.godofwealth2.view.worship.lottery.ResultCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import logging.AppLogger

class LuckyNumberChangedCallback(
    private val lotteryView: ResultCallback,
    private val luckyNumberStore: LuckyNumberStore
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        dataSnapshot.children.forEach { snapshot ->
            val name = snapshot.key.toString()
            // Text that is not an integer, such as "12.5", gives null and is skipped, so any
            // earlier entry for that name stays.
            val value = snapshot.value.toString().toIntOrNull()
            value?.let {
                luckyNumberStore.luckyNumbers[name] = it
            }
        }
        val result = luckyNumberStore.luckyNumbers
            .toList()
            .sortedWith(LuckyNumberDescendingComparator())
            .toMap()
        lotteryView.onResult(result)
    }

    override fun onCancelled(error: DatabaseError) {
        AppLogger.w("Failed to read value from Realtime database. Exception : ${error.toException()}")
    }
}
