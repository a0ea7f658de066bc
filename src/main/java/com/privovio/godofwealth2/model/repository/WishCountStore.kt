/*
 * Points at the "wishcount" node and attaches listeners to it; each listener stays attached and
 * fires with the current value and again on every later change.
 */
package com.privovio.godofwealth2.model.repository

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class WishCountStore {
    val wishCountRef = FirebaseDatabase.getInstance().reference.child("wishcount")

    fun listenWishCountChange(listener: ValueEventListener) {
        wishCountRef.addValueEventListener(listener)
    }
}
