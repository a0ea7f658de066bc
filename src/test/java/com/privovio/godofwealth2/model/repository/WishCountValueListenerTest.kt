/*
 * Attaches WishCountValueListener to WishCountStore's reference and writes three values to the
 * "wishcount" node. Only the integer values reach the PositionSelectListener, in the order they
 * were written.
 */
package com.privovio.godofwealth2.model.repository

import android.app.Application
import com.google.firebase.database.FirebaseDatabase
import com.privovio.godofwealth2.view.worship.wish.PositionSelectListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WishCountValueListenerTest {

    @Test
    fun wholeCountsReachTheViewAndOthersDoNot() {
        val counts = mutableListOf<Int>()
        // The listener is added before any write, so any callback for the still-empty node must
        // add no entry.
        WishCountStore().wishCountRef.addValueEventListener(WishCountValueListener(object : PositionSelectListener {
            override fun onItemSelected(position: Int) { counts += position }
        }))

        val root = FirebaseDatabase.getInstance().reference
        root.updateChildren(mapOf("wishcount" to 41))
        // A string value makes no call, so the list goes from 41 straight to 42.
        root.updateChildren(mapOf("wishcount" to "many"))
        root.updateChildren(mapOf("wishcount" to 42))

        assertEquals(listOf(41, 42), counts)
    }
}
