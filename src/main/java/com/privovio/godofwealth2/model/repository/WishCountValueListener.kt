/*
 * Turns each snapshot of a single node into an integer and passes it to the view's selection
 * callback. A value that is not integer text, including a missing node, never reaches the view,
 * and read failures are only logged.
 */
package com.privovio.godofwealth2.model.repository

import com.privovio.godofwealth2.view.worship.wish.PositionSelectListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import logging.AppLogger

class WishCountValueListener(private val wishView: PositionSelectListener) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val count = dataSnapshot.value.toString().toIntOrNull()
        count?.let { wishView.onItemSelected(it) }
    }

    override fun onCancelled(error: DatabaseError) {
        AppLogger.w("Failed to read value from Realtime database. Exception : ${error.toException()}")
    }
}
