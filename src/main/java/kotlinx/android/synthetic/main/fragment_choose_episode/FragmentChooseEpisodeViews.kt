package kotlinx.android.synthetic.main.fragment_choose_episode

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.play.movhd.fref.R

/**
 * The views of layout fragment_choose_episode that ChooseEpisodeFragment reads by name.
 */
val Fragment.episodesView: RecyclerView get() = requireView().findViewById(R.id.episodesView)

val Fragment.seasonsView: RecyclerView get() = requireView().findViewById(R.id.seasonsView)
