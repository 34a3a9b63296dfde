/*
 * Carries what the finish dialog shows: a type code, the destination name, and an optional line
 * name and direction that default to empty strings. It is Parcelable so it can be passed through a
 * Bundle.
 */
package com.syvovan.metro.module.test.navigation

import android.os.Parcel
import android.os.Parcelable

data class NavigationFinishTip(
    val type: Int,
    val destination: String,
    val lineName: String = "",
    val lineDirection: String = ""
) : Parcelable {

    companion object {
        /**到达目的地*/
        const val TYPE_NAV_TO_DESTINATION = 2

        /**到达目的地地铁站*/
        const val TYPE_NAV_TO_METRO = 1

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationFinishTip> = object : Parcelable.Creator<NavigationFinishTip> {
            override fun createFromParcel(source: Parcel): NavigationFinishTip {
                return NavigationFinishTip(source)
            }

            override fun newArray(size: Int): Array<NavigationFinishTip?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the int and the three strings in the same order writeToParcel writes them. A null
     * string read from the parcel throws at the non-null assertion.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(destination)
        dest.writeString(lineName)
        dest.writeString(lineDirection)
    }
}
