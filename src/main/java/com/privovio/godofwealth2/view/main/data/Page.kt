/*
 * Defines a closed set of singleton values, each identified by a string key, that can pass through
 * a Parcel. Every object writes one placeholder int, and its creator reads that int back and
 * returns the same singleton, so identity checks and when branches still match after unparcelling.
 * The key is never written; it comes from the object itself. Android finds each creator through
 * the static CREATOR field that @JvmField exposes on the object's class.
 */
package com.privovio.godofwealth2.view.main.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed with seven objects, so an exhaustive when over Page needs a branch for each.
 */
sealed class Page(val key: String) : Parcelable {
    /**
     * 拜拜
     */
    object Worship : Page(key = "worship") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The 1 only gives the parcel an entry to read back; it must stay paired with the
            // readInt in createFromParcel.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Worship> = object : Parcelable.Creator<Worship> {
            override fun createFromParcel(parcel: Parcel): Worship {
                // Consumes the placeholder so the parcel position advances exactly as far as
                // writeToParcel moved it; the value is ignored.
                parcel.readInt()
                // Returns the existing singleton rather than a new instance, so the result is
                // identical to Page.Worship.
                return Worship
            }

            override fun newArray(size: Int): Array<Worship?> {
                // Allocates an all-null array of the requested size for the caller to fill.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 點燈會
     */
    object Light : Page(key = "light") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same placeholder scheme as Worship; writing nothing here would break the matching
            // read.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Light> = object : Parcelable.Creator<Light> {
            override fun createFromParcel(parcel: Parcel): Light {
                parcel.readInt()
                return Light
            }

            override fun newArray(size: Int): Array<Light?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Forum : Page(key = "forum") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Forum> = object : Parcelable.Creator<Forum> {
            override fun createFromParcel(parcel: Parcel): Forum {
                // Discards the placeholder and hands back the single Forum instance.
                parcel.readInt()
                return Forum
            }

            override fun newArray(size: Int): Array<Forum?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 占卜籤詩
     */
    object Fortune : Page(key = "fortune") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Fortune> = object : Parcelable.Creator<Fortune> {
            override fun createFromParcel(parcel: Parcel): Fortune {
                parcel.readInt()
                return Fortune
            }

            override fun newArray(size: Int): Array<Fortune?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 吉時良辰
     */
    object Almanac : Page(key = "almanac") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Almanac> = object : Parcelable.Creator<Almanac> {
            override fun createFromParcel(parcel: Parcel): Almanac {
                // Placeholder read; Almanac keeps no other state to restore.
                parcel.readInt()
                return Almanac
            }

            override fun newArray(size: Int): Array<Almanac?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 賜福儀式
     */
    object BlessingCeremony : Page(key = "blessingCeremony") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BlessingCeremony> =
            object : Parcelable.Creator<BlessingCeremony> {
                override fun createFromParcel(parcel: Parcel): BlessingCeremony {
                    parcel.readInt()
                    return BlessingCeremony
                }

                override fun newArray(size: Int): Array<BlessingCeremony?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * 我的帳號
     */
    object Account : Page(key = "account") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel): Account {
                // Account is restored by identity like every other Page.
                parcel.readInt()
                return Account
            }

            override fun newArray(size: Int): Array<Account?> {
                return arrayOfNulls(size)
            }
        }
    }
}
