/*
 * Shows each Anime as a poster and a name, inflated from item_anime. Lists arrive through
 * submitList and are diffed with AnimeDiffCallback. Binding loads the poster through ImageLoader
 * and makes a tap start TitleActivity for that row's title.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.play.movhd.fref.R
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.view.TitleActivity

/**
 * Poster and title of each title; a tap opens its title screen.
 */
class AnimeAdapter : ListAdapter<Anime, AnimeAdapter.ViewHolder>(AnimeDiffCallback()) {
    /**
     * Finds poster and name once per holder, so rebinding a recycled row needs no further view
     * lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val poster: ImageView = itemView.findViewById(R.id.poster)
        val name: TextView = itemView.findViewById(R.id.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_anime, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val anime = getItem(position)
        ImageLoader.loadImage(holder.poster, anime.posterUrl)
        holder.name.text = anime.name
        // The listener captures this binding's anime, and every bind replaces it, so a recycled
        // row opens the title it shows now.
        holder.itemView.setOnClickListener { TitleActivity.start(it.context, anime) }
    }
}
