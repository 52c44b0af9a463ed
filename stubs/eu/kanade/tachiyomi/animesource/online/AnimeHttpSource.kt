// Stand-in for the anime source API's AnimeHttpSource (outside code, not served), written from its
// callers in ixbevex/: each fetch sends the request the subclass builds, with the source's client
// and headers, and hands the response to the subclass's parse method. Sorting and resolving keep
// what they are given unless a subclass overrides them.
package eu.kanade.tachiyomi.animesource.online

import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.Hoster
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.network.NetworkHelper
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * Each fetch runs the subclass's request on the IO dispatcher and hands the whole response to its
 * parse method; unlike the library, which fails on a non-success status, this stub never checks
 * the status, so an error page reaches the parser.
 */
abstract class AnimeHttpSource : AnimeSource {
    abstract val baseUrl: String

    /** Stable per name and language. */
    override val id: Long by lazy {
        // The library hashes name, language and version id with MD5; this stub uses SHA-256 and
        // drops the version, so its ids differ from the library's.
        ByteBuffer.wrap(MessageDigest.getInstance("SHA-256").digest("${name.lowercase()}/$lang".toByteArray()))
            .long and Long.MAX_VALUE
    }

    open val client: OkHttpClient get() = Injekt.get<NetworkHelper>().client
    open val headers: Headers by lazy { headersBuilder().build() }
    /**
     * The library's builder starts with a User-Agent header; this one starts empty.
     */
    protected open fun headersBuilder(): Headers.Builder = Headers.Builder()

    protected fun GET(url: String): Request = Request.Builder().url(url).headers(headers).build()

    private suspend fun <T> fetch(request: Request, parse: (Response) -> T): T =
        withContext(Dispatchers.IO) { client.newCall(request).execute().use(parse) }

    override suspend fun getPopularAnime(page: Int) = fetch(popularAnimeRequest(page), ::popularAnimeParse)
    override suspend fun getLatestUpdates(page: Int) = fetch(latestUpdatesRequest(page), ::latestUpdatesParse)
    override suspend fun getSearchAnime(page: Int, query: String, filters: AnimeFilterList) =
        fetch(searchAnimeRequest(page, query, filters), ::searchAnimeParse)
    override suspend fun getAnimeDetails(anime: SAnime) = fetch(animeDetailsRequest(anime), ::animeDetailsParse)
    override suspend fun getEpisodeList(anime: SAnime) = fetch(episodeListRequest(anime), ::episodeListParse)
    open suspend fun getHosterList(episode: SEpisode) = fetch(hosterListRequest(episode), ::hosterListParse)
    open suspend fun getVideoList(episode: SEpisode) = fetch(videoListRequest(episode), ::videoListParse)
    open suspend fun getVideoList(hoster: Hoster) = fetch(GET(hoster.hosterUrl), ::videoListParse)
    open suspend fun getVideoUrl(video: Video) = fetch(GET(video.url), ::videoUrlParse)
    open suspend fun resolveVideo(video: Video): Video? = video
    open fun sortVideos(videos: List<Video>) = videos
    open fun sortHosters(hosters: List<Hoster>) = hosters

    protected abstract fun popularAnimeRequest(page: Int): Request
    protected abstract fun popularAnimeParse(response: Response): AnimesPage
    protected abstract fun latestUpdatesRequest(page: Int): Request
    protected abstract fun latestUpdatesParse(response: Response): AnimesPage
    protected abstract fun searchAnimeRequest(page: Int, query: String, filters: AnimeFilterList): Request
    protected abstract fun searchAnimeParse(response: Response): AnimesPage
    protected open fun animeDetailsRequest(anime: SAnime) = GET(baseUrl + anime.url)
    protected abstract fun animeDetailsParse(response: Response): SAnime
    protected open fun episodeListRequest(anime: SAnime) = GET(baseUrl + anime.url)
    protected abstract fun episodeListParse(response: Response): List<SEpisode>
    protected open fun hosterListRequest(episode: SEpisode) = GET(baseUrl + episode.url)
    protected open fun hosterListParse(response: Response): List<Hoster> = throw UnsupportedOperationException()
    protected open fun videoListRequest(episode: SEpisode) = GET(baseUrl + episode.url)
    protected abstract fun videoListParse(response: Response): List<Video>
    protected open fun videoUrlParse(response: Response): String = throw UnsupportedOperationException()
}
