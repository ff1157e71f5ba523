/*
 * Parcelling goes through Gson: the whole object, episodes included, is written as one JSON string
 * and read back the same way.
 */
package xyz.lorvelin.gotv.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A title (movie or show) from one source. Parcelled as its JSON, so every field travels.
 */
data class Anime(
    var url: String,
    var name: String,
    var posterUrl: String = "",
    var isMovie: Boolean = true,
    var rate: String = "",
    var year: String = "",
    var slug: String = "",
    var id: String = "",
    var source: AnimeSource = AnimeSource.THEMOVIEDB,
    var episodes: List<Episode> = emptyList(),
    var watchUrl: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Anime> {
            // Reads the one string that writeToParcel wrote and rebuilds the object with Gson,
            // taking the source enum by its constant name.
            override fun createFromParcel(source: Parcel): Anime = Gson().fromJson(source.readString(), Anime::class.java)
            override fun newArray(size: Int) = arrayOfNulls<Anime>(size)
        }
    }
}
