/*
 * The app's launcher screen, which keeps exactly one list fragment in the container and swaps it
 * from the options menu. On first start it shows TMDB's movies for the home genre. The menu can
 * show that list again, show the movies of the home collection, or show the recent movies. A
 * refresh item passes a refresh request to whatever list is in the container.
 */
package xyz.lorvelin.gotv.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.play.movhd.fref.R
import unnamed.AppConfig
import unnamed.BaseListFragment
import unnamed.RecentMoviesFragment
import xyz.lorvelin.gotv.model.Collection
import xyz.lorvelin.gotv.view.fragment.tmdb.MovieByCollectionFragment
import xyz.lorvelin.gotv.view.fragment.tmdb.TmdbMovieByCatFragment

/**
 * The launcher: TMDB's movies of the home genre; its menu opens a collection, the recent movies, or
 * refreshes the list shown.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already in the container, and replacing it would reset the list.
        if (savedInstanceState == null) show(TmdbMovieByCatFragment.newInstance(AppConfig.homeGenreId))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The fragment currently in the container; of the menu items handled below, only refresh
        // uses it.
        val list = supportFragmentManager.findFragmentById(R.id.container) as BaseListFragment
        when (item.itemId) {
            R.id.action_movies -> show(TmdbMovieByCatFragment.newInstance(AppConfig.homeGenreId))
            R.id.action_collection -> show(MovieByCollectionFragment.newInstance(Collection(AppConfig.homeCollectionId)))
            R.id.action_recent -> show(RecentMoviesFragment())
            // The item is consumed even when the list has refreshing turned off, so nothing
            // happens then.
            R.id.action_refresh -> if (list.isRefreshEnabled()) list.onRefresh()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun show(fragment: Fragment) {
        // Replace removes whatever fragment the container held, so each menu choice starts that
        // list afresh.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
