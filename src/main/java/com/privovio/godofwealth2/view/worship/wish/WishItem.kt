/*
 * Holds one entry of the wish list, a user name and its content. Two items with equal strings are
 * equal and have the same hash, so list comparisons work by value.
 */
package com.privovio.godofwealth2.view.worship.wish

class WishItem(val userName: String, val content: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WishItem) return false

        if (userName != other.userName) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userName.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "VotiveInfo(userName=$userName, content=$content)"
    }

}
