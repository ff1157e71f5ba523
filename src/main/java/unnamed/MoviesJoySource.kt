/*
 * Registers an AnimeSourceBase subclass that identifies itself through getSource as the MOVIESJOY
 * source, with overrides for search by keyword and imdbId, details and episodes.
 */
package unnamed

import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.Episode

class MoviesJoySource : AnimeSourceBase() {
  override fun getSource(): AnimeSource = AnimeSource.MOVIESJOY
  override fun search(keyword: String, imdbId: String): List<Anime> {
    TODO("Not yet implemented")
  }

  override fun fetchDetails(anime: Anime): Anime {
    TODO("Not yet implemented")
  }

  override fun getEpisodes(anime: Anime): List<Episode> {
    TODO("Not yet implemented")
  }

}
