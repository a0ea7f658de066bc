/*
 * Holds a person's birth and location details as an Android Parcelable value, and converts
 * Gregorian birthdays to and from year-month-day text. GodLamp writes its string fields around the
 * nested Birthday and Time, which write their own ints into the same parcel, so CREATOR must read
 * every field back in exactly that order. The no-argument constructors fill each field with an
 * empty string or -1, which marks an unset date or time. BirthdayFormatter keeps no state and
 * builds a fresh SimpleDateFormat on each call.
 */
package com.privovio.godofwealth2.model.data

import android.os.Parcel
import android.os.Parcelable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class GodLamp(
    val lunarYear: String,
    val lunarBirthday: String,
    val lunarHour: String,
    val birthday: Birthday,
    val time: Time,
    val address: String,
    val city: String,
    val area: String,
    val name: String,
    val zodiac: String
) : Parcelable {

    data class Birthday(
        val year: Int,
        val month: Int,
        val day: Int
    ) : Parcelable {

        /**
         * Sets every part to -1, the same unset marker that the Time constructor uses.
         */
        constructor() : this(year = -1, month = -1, day = -1)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(year)
                writeInt(month)
                writeInt(day)
            }
        }

        companion object CREATOR : Parcelable.Creator<Birthday> {
            override fun createFromParcel(parcel: Parcel): Birthday {
                return Birthday(
                    year = parcel.readInt(),
                    month = parcel.readInt(),
                    day = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Birthday?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Time(
        val hour: Int,
        val minute: Int
    ) : Parcelable {

        constructor() : this(hour = -1, minute = -1)

        /**
         * A time is unknown if either part is -1, so Time(10, -1) counts as unknown while Time(0,
         * 0) does not.
         */
        fun isUnknown(): Boolean {
            return hour == -1 || minute == -1
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(hour)
                writeInt(minute)
            }
        }

        companion object CREATOR : Parcelable.Creator<Time> {
            override fun createFromParcel(parcel: Parcel): Time {
                return Time(
                    hour = parcel.readInt(),
                    minute = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Time?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor() : this(
        lunarYear = "",
        lunarBirthday = "",
        lunarHour = "",
        birthday = Birthday(),
        time = Time(),
        address = "",
        city = "",
        area = "",
        name = "",
        zodiac = ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(lunarYear)
            writeString(lunarBirthday)
            writeString(lunarHour)
            // Birthday and Time write their ints inline into this parcel rather than as tagged
            // Parcelables, so createFromParcel must call their creators at this same position.
            birthday.writeToParcel(dest, flags)
            time.writeToParcel(dest, flags)
            writeString(address)
            writeString(city)
            writeString(area)
            writeString(name)
            writeString(zodiac)
        }
    }

    object BirthdayFormatter {
        /**
         * Parses text such as 2001-03-05 into Birthday(2001, 3, 5). SimpleDateFormat is lenient by
         * default, so 2001-13-05 rolls over to Birthday(2002, 1, 5). Text that cannot be parsed is
         * caught and yields the all -1 Birthday.
         */
        fun parseBirthday(dateTime: String): Birthday {
            val format = StringBuilder()
                .append(TIME_FORMAT_YEAR)
                .append(SPAN)
                .append(TIME_FORMAT_MOUTH)
                .append(SPAN)
                .append(TIME_FORMAT_DATE)
                .toString()
            val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())

            try {
                val time = simpleDateFormat.parse(dateTime)
                if (time != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = time
                    val year = calendar.get(Calendar.YEAR)
                    // Calendar months start at zero, so one is added to get a month from 1 to 12.
                    val mouth = calendar.get(Calendar.MONTH) + 1
                    val date = calendar.get(Calendar.DATE)
                    return Birthday(
                        year = year,
                        month = mouth,
                        day = date
                    )
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Reached when parsing fails or returns null, so callers get the unset Birthday
            // instead of an exception.
            return Birthday()
        }

        /**
         * Reverses parseBirthday with a separator chosen by the caller. For example,
         * Birthday(2001, 3, 5) with span "/" gives 2001/03/05.
         */
        fun formatBirthday(birthday: Birthday, span: String): String {
            val format = StringBuilder()
                .append(TIME_FORMAT_YEAR)
                .append(span)
                .append(TIME_FORMAT_MOUTH)
                .append(span)
                .append(TIME_FORMAT_DATE)
                .toString()
            val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())

            val calendar = Calendar.getInstance()
            // Subtracts one because Calendar months start at zero. The time of day keeps the
            // current clock values, which the date-only pattern ignores.
            calendar.set(birthday.year, birthday.month - 1, birthday.day)

            val time = calendar.time
            return simpleDateFormat.format(time)
        }

        private const val SPAN = "-"
        private const val TIME_FORMAT_YEAR = "yyyy"
        private const val TIME_FORMAT_MOUTH = "MM"
        private const val TIME_FORMAT_DATE = "dd"
    }

    companion object CREATOR : Parcelable.Creator<GodLamp> {
        override fun createFromParcel(parcel: Parcel): GodLamp {
            // Reads fields in the exact order that writeToParcel writes them. Each !! relies on
            // the strings having been written from non-null properties.
            return GodLamp(
                lunarYear = parcel.readString()!!,
                lunarBirthday = parcel.readString()!!,
                lunarHour = parcel.readString()!!,
                birthday = Birthday.createFromParcel(parcel),
                time = Time.createFromParcel(parcel),
                address = parcel.readString()!!,
                city = parcel.readString()!!,
                area = parcel.readString()!!,
                name = parcel.readString()!!,
                zodiac = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GodLamp?> {
            return arrayOfNulls(size)
        }
    }
}
