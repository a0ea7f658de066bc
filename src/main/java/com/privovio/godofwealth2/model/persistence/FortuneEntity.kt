/*
 * Holds one drawn fortune in three roles: a Room row in the FortuneEntity table keyed by
 * createdAt, a Gson target through its SerializedName keys, and a Parcelable for passing between
 * components. Parcel writing and CREATOR reading walk the sixteen fields in the same fixed order.
 * Any field change must therefore be made in both places and match the constructor order.
 */
package com.privovio.godofwealth2.model.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/** 籤詩 */
@Entity(tableName = "FortuneEntity")
data class FortuneEntity(
    /** 抽籤時間 */
    @PrimaryKey
    @ColumnInfo(name = "created_at")
    var createdAt: String,

    @SerializedName("money_star")
    @ColumnInfo(name = "money_star")
    val moneyStar: Int,

    @SerializedName("love_txt")
    @ColumnInfo(name = "love_txt")
    val loveTxt: String,

    @SerializedName("lucky_num")
    @ColumnInfo(name = "lucky_num")
    val luckyNum: String,

    @SerializedName("money_txt")
    @ColumnInfo(name = "money_txt")
    val moneyTxt: String,

    @SerializedName("summary_star")
    @ColumnInfo(name = "summary_star")
    val summaryStar: Int,

    @SerializedName("love_star")
    @ColumnInfo(name = "love_star")
    val loveStar: Int,

    @SerializedName("lucky_time")
    @ColumnInfo(name = "lucky_time")
    val luckyTime: String,

    @SerializedName("lucky_color")
    @ColumnInfo(name = "lucky_color")
    val luckyColor: String,

    @SerializedName("work_txt")
    @ColumnInfo(name = "work_txt")
    val workTxt: String,

    @SerializedName("lucky_direction")
    @ColumnInfo(name = "lucky_direction")
    val luckyDirection: String,

    //抽籤時間
    @SerializedName("fortune_time")
    @ColumnInfo(name = "time")
    val time: String,

    @SerializedName("grxz")
    @ColumnInfo(name = "grxz")
    val grxz: String,

    @SerializedName("general_txt")
    @ColumnInfo(name = "general_txt")
    val generalTxt: String,

    @SerializedName("work_star")
    @ColumnInfo(name = "work_star")
    val workStar: Int,

    @SerializedName("day_notice")
    @ColumnInfo(name = "day_notice")
    val dayNotice: String
) : Parcelable {

    // Empty placeholder in which every String is empty and every Int is 0, so two such instances
    // share the same primary key value.
    constructor() : this("", 0, "", "", "", 0, 0, "", "", "", "", "", "", "", 0, "")

    // Ints go through writeInt and Strings through writeString, and swapping the type or order of
    // any call shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeInt(moneyStar)
        parcel.writeString(loveTxt)
        parcel.writeString(luckyNum)
        parcel.writeString(moneyTxt)
        parcel.writeInt(summaryStar)
        parcel.writeInt(loveStar)
        parcel.writeString(luckyTime)
        parcel.writeString(luckyColor)
        parcel.writeString(workTxt)
        parcel.writeString(luckyDirection)
        parcel.writeString(time)
        parcel.writeString(grxz)
        parcel.writeString(generalTxt)
        parcel.writeInt(workStar)
        parcel.writeString(dayNotice)
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR because the Parcelable framework looks the creator up by that name.
    companion object CREATOR : Parcelable.Creator<FortuneEntity> {
        /**
         * Arguments follow the constructor order, matching the write order, and a null string read
         * triggers a NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel): FortuneEntity {
            return FortuneEntity(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Used by the framework to allocate arrays for parcelled lists, with every slot starting
         * null.
         */
        override fun newArray(size: Int): Array<FortuneEntity?> {
            return arrayOfNulls(size)
        }
    }
}
