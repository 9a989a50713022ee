/*
 * Describes one playlist as decoded by Moshi and passed between Android components as a
 * Parcelable. writeToParcel and the nested creator must handle the four fields in the same order.
 * defaultPlaylist builds a synthetic entry that isDefaultPlaylist recognises by its reserved id.
 */
package com.obtefen.police.mvvm.model.data.playlist

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class PlaylistData(
    @Json(name = "playlist_id")
    val playListId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "is_private")
    val isPrivate: Boolean,
    @Json(name = "count")
    val count: Int
) : Parcelable {
    companion object {

        private const val DEFAULT_PLAYLIST_ID = "unlisted"

        fun defaultPlaylist(count: Int): PlaylistData {
            return PlaylistData(
                playListId = DEFAULT_PLAYLIST_ID,
                name = "未分類",
                isPrivate = false,
                count = count
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistData> = PlaylistDataCreator()
    }

    val isDefaultPlaylist: Boolean
        get() = playListId == DEFAULT_PLAYLIST_ID

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playListId)
        dest.writeString(name)
        // The boolean is stored as 1 or 0; createFromParcel treats any non-zero value as true.
        dest.writeInt(if (isPrivate) 1 else 0)
        dest.writeInt(count)
    }

    class PlaylistDataCreator : Parcelable.Creator<PlaylistData> {

        /**
         * The !! calls throw if a string slot holds null, which writeToParcel does not write for
         * these non-null fields.
         */
        override fun createFromParcel(source: Parcel): PlaylistData = PlaylistData(
            playListId = source.readString()!!,
            name = source.readString()!!,
            isPrivate = source.readInt() != 0,
            count = source.readInt()
        )

        override fun newArray(size: Int): Array<PlaylistData?> = arrayOfNulls(size)
    }
}
