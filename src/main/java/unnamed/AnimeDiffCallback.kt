package unnamed

import androidx.recyclerview.widget.DiffUtil
import xyz.lorvelin.gotv.model.Anime

class AnimeDiffCallback : DiffUtil.ItemCallback<Anime>() {
    /**
     * Identity uses equals. Contents are compared only by id.
     */
    override fun areItemsTheSame(oldItem: Anime, newItem: Anime): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Anime, newItem: Anime): Boolean {
        return oldItem.id == newItem.id
    }
}
