/*
 * Binds each season number to a row labelled "Season N" and highlights the selected one. A tap
 * stores the new selection, rebinds every row, then notifies the listener, and the selection is
 * held only in this adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.play.movhd.fref.R

/**
 * The season strip. The selected season is the given one, or the first when it isn't listed; the
 * listener hears it at once and then on every tap.
 */
class SeasonAdapter(private val seasons: List<Int>, selected: Int) : RecyclerView.Adapter<SeasonAdapter.ViewHolder>() {
    /**
     * For seasons [1, 2] with selected 5, 1 is chosen; with an empty list this is null, so no row
     * highlights and setting a listener calls nothing.
     */
    private var selected = if (selected in seasons) selected else seasons.firstOrNull()
    private var listener: ((Int) -> Unit)? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val season: TextView = itemView.findViewById(R.id.season)
    }

    fun setOnSeasonChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
        selected?.let(listener)
    }

    override fun getItemCount(): Int = seasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_season, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val season = seasons[position]
        holder.season.text = "Season $season"
        // Resource 0 clears the background, so the row of a previous selection loses its highlight
        // when notifyDataSetChanged rebinds it.
        holder.season.setBackgroundResource(if (season == selected) R.drawable.bg_season_selected else 0)
        holder.season.setOnClickListener {
            selected = season
            notifyDataSetChanged()
            listener?.invoke(season)
        }
    }
}
