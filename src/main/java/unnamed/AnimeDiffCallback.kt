package unnamed

import xyz.lorvelin.gotv.model.Anime

class AnimeDiffCallback : DiffCallback<Anime>() {
    /**
     * Identity uses equals. Contents are compared only by j().
     */
    override fun areItemsTheSame(oldItem: Anime, newItem: Anime): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Anime, newItem: Anime): Boolean {
        return oldItem.j() == newItem.j()
    }
}
