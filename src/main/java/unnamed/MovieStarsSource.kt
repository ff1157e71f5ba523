/*
 * Binds AnimeSourceBase's source hooks to AnimeSource.MOVIESTARS: getSource reports that value,
 * and the class overrides the details, episode and search operations for it.
 */
package unnamed

import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode

class MovieStarsSource: AnimeSourceBase() {
    override fun getSource(): AnimeSource {
        return AnimeSource.MOVIESTARS
    }

    override fun fetchDetails(anime: Anime): Anime {
        TODO("Not yet implemented")
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        TODO("Not yet implemented")
    }

    override fun search(keyword: String, imdbId: String): MutableList<Anime> {
        TODO("Not yet implemented")
    }
}
