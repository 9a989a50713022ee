/*
 * Holds up to four optional actions, one per side (left, right, top, bottom), read from JSON
 * through Moshi and passed between Android components as a Parcelable. writeToParcel writes the
 * sides in that order and hands each present side to Action's own writer. CREATOR reads the same
 * flags and fields back in the same order. Both paths must change together, or every later field
 * is read from the wrong position.
 */
package com.obtefen.desla.mvvm.model.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DatingActionData(
    @Json(name = "left")
    val left: Action?,
    @Json(name = "right")
    val right: Action?,
    @Json(name = "top")
    val top: Action?,
    @Json(name = "bottom")
    val bottom: Action?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable action is written as a 0/1 presence flag followed by its content
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (left == null) {
            // A null dest throws here, and because both branches assert it, the later calls use
            // dest as non-null.
            dest!!.writeInt(0)
        } else {
            dest!!.writeInt(1)
            left.writeToParcel(dest, flags)
        }
        if (right == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            right.writeToParcel(dest, flags)
        }
        if (top == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            top.writeToParcel(dest, flags)
        }
        if (bottom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bottom.writeToParcel(dest, flags)
        }
    }

    /**
     * Every field is non-null, so the reader below asserts each string and throws if the parcel
     * holds a null at that position.
     */
    data class Action(
        @Json(name = "feeling_key")
        val feelingKey: String,
        @Json(name = "direction")
        val direction: String,
        @Json(name = "feeling_msg_tw")
        val feelingMsgTw: String,
        @Json(name = "feel_type")
        val feelType: Int,
        @Json(name = "color")
        val color: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order is three strings, an int, then color, and createFromParcel must read the same
         * sequence.
         */
        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest!!.writeString(feelingKey)
            dest.writeString(direction)
            dest.writeString(feelingMsgTw)
            dest.writeInt(feelType)
            dest.writeString(color)
        }


        companion object CREATOR : Parcelable.Creator<Action> {
            override fun createFromParcel(source: Parcel?): Action {
                return Action(
                    source!!.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }

        }
    }


    companion object CREATOR : Parcelable.Creator<DatingActionData> {
        override fun createFromParcel(source: Parcel?): DatingActionData {
            // Kotlin evaluates arguments left to right, so the flags are read in left, right, top,
            // bottom order; a flag of 0 gives null, and any other value reads an Action.
            return DatingActionData(
                if (source!!.readInt() == 0) null else Action.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Action.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Action.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Action.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<DatingActionData?> {
            return arrayOfNulls(size)
        }

    }
}
