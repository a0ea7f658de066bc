/*
 * Defines the fixed set of pages an analytics event can name as its source. Each page is a
 * singleton object carrying the string that is logged. param() gives every page the same "from"
 * key, so passing any page to UserLogger.logPage or logLoginEnter adds from=<pageName> to the
 * event. Each object is also Parcelable so it can travel in Android bundles and intents. It writes
 * one int on the way out, and on the way in it consumes that int and returns the same singleton,
 * so identity checks and when branches still match after unparcelling.
 */
package com.privovio.godofwealth2.model.userlog.parameter

import analytics.ParamProvider
import android.os.Parcel
import android.os.Parcelable

/**
 * Page the user navigated from, sent as the "from" event parameter.
 */
sealed class LogPage(val pageName: String) : ParamProvider, Parcelable {
    /**
     * Final so no page can change the key; only the value varies, taken from the constructor
     * string.
     */
    final override fun param() = Pair("from", pageName)

    /**
     * The logged value is the constructor string, not the object's name. Renaming an object leaves
     * its analytics value unchanged.
     */
    object Fortune : LogPage("fortune") {
        override fun describeContents() = 0
        // Writes exactly one int; createFromParcel must read exactly one back so later data in the
        // same parcel stays aligned.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        // @JvmField on an object's property makes CREATOR a static field, which is where Android
        // looks for a Parcelable creator.
        @JvmField
        val CREATOR = object : Parcelable.Creator<Fortune> {
            // Reads and discards the int, then returns the existing Fortune object instead of
            // building a new one.
            override fun createFromParcel(parcel: Parcel) =
                Fortune.apply {
                    parcel.readInt()
                }

            // Returns an array of nulls; the callers of the creator fill it in.
            override fun newArray(size: Int) = arrayOfNulls<Fortune>(size)
        }
    }

    object Forum : LogPage("forum") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Forum> {
            override fun createFromParcel(parcel: Parcel) =
                Forum.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<Forum>(size)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object TaskBoard : LogPage("task_board") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskBoard> {
            override fun createFromParcel(parcel: Parcel) =
                TaskBoard.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<TaskBoard>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Account : LogPage("account") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel) =
                Account.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<Account>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * The object is named SeekSign, but the value logged is "sticks". For example,
     * logPage(SeekSign) sends from=sticks.
     */
    object SeekSign : LogPage("sticks") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeekSign> {
            override fun createFromParcel(parcel: Parcel) =
                SeekSign.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<SeekSign>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Light : LogPage("light") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Light> {
            override fun createFromParcel(parcel: Parcel) =
                Light.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int) = arrayOfNulls<Light>(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Wish : LogPage("wish") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Wish> {
            override fun createFromParcel(parcel: Parcel): Wish =
                Wish.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int): Array<Wish?> =
                arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Its CREATOR and newArray declare their return types explicitly, but they behave the same as
     * those of the objects above.
     */
    object LocalNotification : LogPage("local_notification") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalNotification> {
            override fun createFromParcel(parcel: Parcel): LocalNotification =
                LocalNotification.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int): Array<LocalNotification?> =
                arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Logged as "ceremony", which does not match the object name.
     */
    object BlessingCeremony : LogPage("ceremony") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlessingCeremony> {
            override fun createFromParcel(parcel: Parcel): BlessingCeremony =
                BlessingCeremony.apply {
                    parcel.readInt()
                }

            override fun newArray(size: Int): Array<BlessingCeremony?> =
                arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Logged as "rolling", so analytics queries must use that string, not the object name.
     */
    object DivinationBlock : LogPage("rolling") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DivinationBlock> {
            override fun createFromParcel(parcel: Parcel): DivinationBlock =
                DivinationBlock.apply {
                    // As in every other page, the int read here only advances the parcel past what
                    // writeToParcel wrote.
                    parcel.readInt()
                }

            override fun newArray(size: Int): Array<DivinationBlock?> =
                arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
