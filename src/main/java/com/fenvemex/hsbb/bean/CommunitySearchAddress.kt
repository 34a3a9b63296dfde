/*
 * Holds one place on the search screen (name, address, coordinates, distance text) and writes it
 * to, and rebuilds it from, an Android Parcel so it can go in an Intent or Bundle.
 */
package com.fenvemex.hsbb.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 搜索界面地址实体
 *
 */
data class CommunitySearchAddress(val name: String, //名称
                                  val address: String, //具体地址
                                  val lat: Double, //纬度
                                  val lng: Double, //经度
                                  val distance: String //距离
) : Parcelable {


    /**
     * The write order must match the read order in createFromParcel; swapping two writes shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommunitySearchAddress> = Creator()
    }

    class Creator : Parcelable.Creator<CommunitySearchAddress> {
        override fun createFromParcel(parcel: Parcel): CommunitySearchAddress {
            // Each readString()!! throws if the parcel holds a null string there.
            return CommunitySearchAddress(parcel.readString()!!, parcel.readString()!!
                ,parcel.readDouble(),parcel.readDouble(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CommunitySearchAddress?> {
            return arrayOfNulls(size)
        }
    }

}
