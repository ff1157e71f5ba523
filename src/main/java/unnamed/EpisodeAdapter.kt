/*
 * Shows episodes as buttons in a RecyclerView, each with a progress bar whose value is read from
 * the anime database on every bind. Tapping a button passes the episode URL to the callback. The
 * episode whose URL equals the stored last-watched id gets a highlighted background.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.play.movhd.fref.R

import xyz.lorvelin.gotv.model.Episode

class EpisodeAdapter(
    private val context: Context,
    private val animeId: String,
    private val episodes: List<Episode>,
    private val onClickEpisode: (String) -> Unit
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val episodeButton: Button = itemView.findViewById(R.id.episode)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
    }

    private val store = AnimeDatabase.getInstance(context)
    /**
     * This is read once, when the adapter is built, so a newer last-watched episode is highlighted
     * only after the adapter is recreated. It depends on store being initialized on the line
     * above.
     */
    private val lastWatched = store.getLastWatched(animeId)

    override fun getItemCount(): Int = episodes.size

    fun isLastWatched(idEpisode: String): Boolean {
        // Empty ids never match, so an empty URL is never highlighted, even when the stored value
        // is also empty.
        return idEpisode == lastWatched && idEpisode.isNotEmpty()
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        holder.episodeButton.setText(episode.name)
        // Holders are reused, so each bind replaces the listener to point at the current episode's
        // URL.
        holder.episodeButton.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: android.view.View) {
                onClickEpisode(episode.url)
            }
        })
        val lastEpisode = isLastWatched(episode.url)
        // Both backgrounds are set explicitly so that a reused holder does not keep another
        // episode's highlight.
        holder.episodeButton.setBackgroundResource(
                if (lastEpisode) R.drawable.bg_last_episode else R.drawable.bg_episode_normal
        )
        val progress = store.getProgress(episode)
        holder.progressBar.setProgress(progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_episode, parent, false)
        return EpisodeViewHolder(view)
    }
}
