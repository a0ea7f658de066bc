/*
 * Holds the name-to-number map that the change callback fills, plus the "luckynumber" database
 * reference.
 */
package com.privovio.godofwealth2.model.repository

import com.google.firebase.database.FirebaseDatabase

class LuckyNumberStore {
    val luckyNumbers: MutableMap<String, Int> = mutableMapOf()
    val luckyNumberRef = FirebaseDatabase.getInstance().reference.child("luckynumber")
}
