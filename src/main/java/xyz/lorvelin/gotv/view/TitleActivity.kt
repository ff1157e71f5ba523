/*
 * The screen for one title, opened with an Anime parcel. In the background it searches the chosen
 * sources in turn and keeps the first match together with its details and episodes, then shows an
 * episode chooser or a not-found view. Picking an episode fetches that episode's links from the
 * matched source. Each link goes to a host resolver, and its results are appended to a list of
 * label and address rows. The pick counter keeps late results from an earlier pick out of that
 * list. Tapping a row opens its address with ACTION_VIEW.
 */
package xyz.lorvelin.gotv.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.play.movhd.fref.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import unnamed.AnimeDatabase
import unnamed.AnimeSourceBase
import unnamed.AnonFilesClient
import unnamed.StreamzClient
import unnamed.JawcloudClient
import unnamed.LinkCallback
import unnamed.LookMovieSource
import unnamed.LosMoviesSource
import unnamed.M4uvService
import unnamed.MixdropClient
import unnamed.MstreamLinkResolver
import unnamed.PrimewireSource
import unnamed.PutlockerSource
import unnamed.Site123MoviesLoader
import unnamed.StreamTapeClient
import unnamed.VidcloudClient
import unnamed.VideoBinClient
import unnamed.VidozaClient
import unnamed.VoeLinkFetcher
import unnamed.VumooAnimeSource
import unnamed.YesMoviesSource
import unnamed.YourUploadService
import unnamed.getSourceSearch
import unnamed.logError
import xyz.lorvelin.gotv.api.site_5movies.Site_5MoviesLoader
import xyz.lorvelin.gotv.bus.BusEvent
import xyz.lorvelin.gotv.model.Anime
import xyz.lorvelin.gotv.model.AnimeSource
import xyz.lorvelin.gotv.model.LinkPlay
import xyz.lorvelin.gotv.view.fragment.ChooseEpisodeFragment

/**
 * A title's screen: finds the title on the chosen sources (the first found), shows its seasons and
 * episodes, and lists the playable links of the picked episode; a tap on a link opens it.
 */
class TitleActivity : AppCompatActivity(), ChooseEpisodeFragment.OnEpisodeSelectedListener, LinkCallback {
    /**
     * Set from the "anime" extra; findTitle later fills in its episodes.
     */
    private lateinit var anime: Anime
    /**
     * Set by findTitle to the source where the title was found; it stays null when no source found
     * it, and the chooser is only shown when it is set.
     */
    private var source: AnimeSourceBase? = null
    /**
     * The detailed result from that source; it is passed to fetchLinks with each episode.
     */
    private var found: Anime? = null
    /**
     * Kept index-aligned with linksAdapter rows, so a row's position is the index of its LinkPlay.
     */
    private val links = mutableListOf<LinkPlay>()
    private lateinit var linksAdapter: ArrayAdapter<String>
    private val disposables = CompositeDisposable()
    /**
     * Raised on every episode pick; callbacks compare it to tell the current pick from earlier
     * ones.
     */
    private var pick = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title)
        // start() always puts this extra; without it the !! throws and the screen cannot open.
        anime = intent.getParcelableExtra("anime")!!
        title = anime.name
        // The title counts as recent as soon as it is opened, whether or not any source finds it.
        AnimeDatabase.getInstance(this).addRecentMovie(anime)
        linksAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        val linksView = findViewById<ListView>(R.id.linksView)
        linksView.adapter = linksAdapter
        // Safe to index by position because onLinksLoaded appends to links and linksAdapter in the
        // same order, and onEpisodeSelected clears both together.
        linksView.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links[position].link)))
        }
        // findTitle does network work on an io thread; its fields are read on the main thread only
        // after it completes.
        disposables.add(Observable.fromCallable { findTitle() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // No source matched, so the links list shows the not-found view; otherwise the
                // chooser gets the anime whose episodes findTitle just set.
                if (source == null) linksView.emptyView = findViewById(R.id.notFoundView)
                else supportFragmentManager.beginTransaction()
                    .replace(R.id.episodeContainer, ChooseEpisodeFragment.newInstance(anime)).commit()
            }, { it.logError() }))
    }

    // Searches by name (TMDB's lists carry no imdb id); the result of the same name, else the first,
    // gives details and episodes.
    private fun findTitle() {
        // Sources are tried one by one, in getSourceSearch's order; the first source that returns
        // any result wins, and later sources are not queried.
        for (source in getSourceSearch().mapNotNull { sourceOf(it) }) {
            val results = source.search(anime.name, "")
            // Example: searching "Up" returns ["Up 2", "up"], and "up" is taken because the
            // comparison ignores case; with ["Up 2"] alone, "Up 2" is taken; an empty list moves
            // on to the next source.
            val result = results.firstOrNull { it.name.equals(anime.name, true) } ?: results.firstOrNull() ?: continue
            found = source.fetchDetails(result)
            anime.episodes = source.getEpisodes(found)
            this.source = source
            return
        }
    }

    override fun onEpisodeSelected(id: String) {
        // The id is the episode's url; first throws if no episode has it.
        val episode = anime.episodes.first { it.url == id }
        AnimeDatabase.getInstance(this).setLastWatched(anime.id, id)
        EventBus.getDefault().post(BusEvent.CHANGED_CURRENT_EPISODE)
        links.clear()
        linksAdapter.clear()
        // Links that come back for an earlier pick are dropped.
        val current = ++pick
        // The callback captures this pick's number. Example: pick A makes it 1 and pick B makes it
        // 2, so A's resolvers answering later see 1 != 2 and their links never reach the list.
        val callback = LinkCallback { if (current == pick) onLinksLoaded(it) }
        // fetchLinks pushes lists of links into the emitter, and onComplete follows once it
        // returns, so lists emitted after that return are ignored; source!! relies on the chooser
        // only existing when findTitle found a source.
        disposables.add(Observable.create<List<LinkPlay>> { source!!.fetchLinks(episode, found, it); it.onComplete() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.forEach { link -> resolve(link, callback) } }, { it.logError() }))
    }

    // A link goes to the resolver of the host its source names, else of its address's host; a link
    // of any other host plays as it is.
    private fun resolve(link: LinkPlay, callback: LinkCallback) {
        val host = link.host ?: Uri.parse(link.link).host ?: ""
        // The checks are substring tests taken in order, and the first match wins, so "mixdrop.co"
        // and "mixdrop.to" both go to MixdropClient.
        when {
            "mixdrop" in host -> MixdropClient.instance.fetchLinks(link, callback)
            "mstream" in host -> MstreamLinkResolver.resolveLink(link, callback)
            "streamtape" in host -> StreamTapeClient.fetchLinks(link, callback)
            "vidoza" in host -> VidozaClient.loadPlayLinks(link, callback)
            "vidcloud" in host -> VidcloudClient.loadLinks(link.link, link.label, callback)
            "videobin" in host -> VideoBinClient.resolveVideo(link, callback)
            "anonfiles" in host -> AnonFilesClient.resolveLink(link.link, link.label, callback)
            "jawcloud" in host -> JawcloudClient.loadDownloadLinks(link.link, link.label, callback)
            "m4umv" in host -> M4uvService.fetchLinks(link, callback)
            "yourupload" in host -> YourUploadService.fetchLinks(link.link, link.label, link.quality, callback)
            "voe.sx" in host -> VoeLinkFetcher.fetchLinks(link, callback)
            "streamz" in host -> StreamzClient.fetchLinks(link, callback)
            else -> callback.onLinksLoaded(listOf(link))
        }
    }

    /**
     * A resolver may call this several times for one link; each call appends, and nothing removes
     * duplicates.
     */
    override fun onLinksLoaded(links: List<LinkPlay>) {
        this.links.addAll(links)
        linksAdapter.addAll(links.map { it.label + " " + it.link })
    }

    override fun onDestroy() {
        // Cancels the title search and link fetches that are still subscribed before the activity
        // goes.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, anime: Anime) {
            context.startActivity(Intent(context, TitleActivity::class.java).putExtra("anime", anime))
        }

        // The class that reads each site; a site with none is skipped.
        fun sourceOf(source: AnimeSource): AnimeSourceBase? = when (source) {
            AnimeSource.LOOKMOVIE -> LookMovieSource()
            AnimeSource.LOSMOVIES -> LosMoviesSource()
            AnimeSource.PUTLOCKER -> PutlockerSource()
            AnimeSource.PRIMEWIRE -> PrimewireSource()
            AnimeSource.YESMOVIES -> YesMoviesSource()
            AnimeSource.SITE_123MOVIES -> Site123MoviesLoader()
            AnimeSource.SITE_5MOVIES -> Site_5MoviesLoader()
            AnimeSource.VUMOO -> VumooAnimeSource()
            else -> null
        }
    }
}
