package unnamed;

import io.reactivex.ObservableEmitter;
import java.util.List;
import xyz.lorvelin.gotv.model.Anime;
import xyz.lorvelin.gotv.model.AnimeSource;
import xyz.lorvelin.gotv.model.Episode;
import xyz.lorvelin.gotv.model.LinkPlay;

/**
 * A movie site: search it, read a title's details and episodes, and emit an episode's links.
 * Called in that order; fetchLinks emits lists of links and leaves completing the stream to the caller.
 */
public abstract class AnimeSourceBase {
    public abstract AnimeSource getSource();

    public abstract List<Anime> search(String keyword, String imdbId);

    public abstract Anime fetchDetails(Anime anime);

    public abstract List<Episode> getEpisodes(Anime anime);

    public void fetchLinks(Episode episode, Anime anime, ObservableEmitter<List<LinkPlay>> emitter) {
    }
}
