/*
 * Makes a TMDB collection Parcelable by writing the whole object into the parcel as one Gson JSON
 * string and reading it back through Gson.
 */
package xyz.lorvelin.gotv.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A TMDB collection; id is its TMDB id.
 */
data class Collection(
    val id: String,
    val name: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Collection> {
            // Reads back the one string that writeToParcel wrote, so nothing else may be written
            // to the parcel before or after it.
            override fun createFromParcel(source: Parcel): Collection = Gson().fromJson(source.readString(), Collection::class.java)
            override fun newArray(size: Int) = arrayOfNulls<Collection>(size)
        }
    }
}
