/*
 * Lists the sites titles come from, each with its address and a short code; the address serves as
 * the base for building links.
 */
package xyz.lorvelin.gotv.model;

/**
 * The sites titles come from. Hawk stores the constants by name: never rename one.
 */
public enum AnimeSource {
    /**
     * Only this address ends in a slash and carries a path, so TmdbLoader can append movie/ plus
     * an id directly.
     */
    THEMOVIEDB("https://api.themoviedb.org/3/", "TMDB"),
    LOOKMOVIE("https://lookmovie.io", "LM"),
    LOSMOVIES("https://losmovies.pics", "LOS"),
    MOVIESTARS("https://moviestars.to", "MS"),
    MOVIESJOY("https://moviesjoy.to", "MJ"),
    PRIMEWIRE("https://www.primewire.li", "PW"),
    PUTLOCKER("https://putlocker.vip", "PL"),
    SITE_123MOVIES("https://123movies.net", "123"),
    SITE_5MOVIES("https://5movies.live", "5M"),
    VUMOO("https://vumoo.to", "VM"),
    YESMOVIES("https://yesmovies.ag", "YM"),
    FLIXTOR("https://flixtor.to", "FT"),
    M4UFREE("https://m4ufree.tv", "M4U"),
    PUBFILM("https://pubfilm.io", "PF"),
    SWATCHSERIES("https://swatchseries.ru", "SW"),
    TRENDZ("https://trendz.to", "TZ");

    private final String url;
    /**
     * Short label for each source; no two constants share a code.
     */
    private final String animeSourceCode;

    AnimeSource(String url, String animeSourceCode) {
        this.url = url;
        this.animeSourceCode = animeSourceCode;
    }

    public String getUrl() {
        return url;
    }

    public String getAnimeSourceCode() {
        return animeSourceCode;
    }
}
