/*
 * Implements the extension's source on top of AnimeHttpSource. Request methods build site URLs
 * from baseUrl, parse methods turn the site's JSON into titles, episodes and videos, and
 * TestHosterSource adds a hoster list step. Both classes are abstract: the APK's smali subclasses
 * supply name and baseUrl. The Referer header built from baseUrl is needed for the site's image
 * and media paths, which answer 403 without it.
 */
package ixbevex

import eu.kanade.tachiyomi.animesource.model.AnimeFilter
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.Hoster
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Track
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Response

/**
 * The test extension's source, reading the JSON pages of TestServers' site. The APK's smali
 * classes extend it (flat video lists) or [TestHosterSource] (hosters), giving name and baseUrl.
 */
abstract class TestSource : AnimeHttpSource() {
    override val lang = "en"
    override val supportsLatest = true
    override fun headersBuilder() = super.headersBuilder().add("Referer", "$baseUrl/")

    /**
     * A getter, so each read builds a new list with default states. searchAnimeRequest casts by
     * position, so the order here must stay: header 0, checkbox 1, select 2, group 3.
     */
    override val filterList get() = AnimeFilterList(listOf(
        AnimeFilter.Header("Filters"),
        AnimeFilter.CheckBox("Dubbed"),
        AnimeFilter.Select("Year", arrayOf<Any>("Any", 2025)),
        AnimeFilter.Group("Genres", listOf(AnimeFilter.TriState("Action"), AnimeFilter.TriState("Drama"))),
    ))

    private fun Response.json() = Json.parseToJsonElement(body.string()).jsonObject
    /**
     * null when the key is missing; required fields add !! at the call site.
     */
    private fun JsonObject.s(k: String) = get(k)?.jsonPrimitive?.content

    override fun popularAnimeRequest(page: Int) = GET("$baseUrl/popular?page=$page")
    override fun latestUpdatesRequest(page: Int) = GET("$baseUrl/latest?page=$page")
    /**
     * Values go in unencoded, and the Select's state is its index, not its value. Traced from the
     * search test: "zeta", checkbox true, select index 1 and tri states 0 and 2 give
     * page=1&q=zeta&dub=true&year=1&genres=0,2.
     */
    override fun searchAnimeRequest(page: Int, query: String, filters: AnimeFilterList) = GET(
        "$baseUrl/search?page=$page&q=$query&dub=${(filters[1] as AnimeFilter.CheckBox).state}&year=${(filters[2] as AnimeFilter.Select).state}&genres=" +
            (filters[3] as AnimeFilter.Group<*>).state.map { (it as AnimeFilter.TriState).state }.joinToString(","),
    )

    /**
     * url is set only when present; a missing title or next throws.
     */
    private fun page(response: Response) = response.json().let { o ->
        AnimesPage(o["items"]!!.jsonArray.map { it.jsonObject }.map { i ->
            SAnime.create().apply { i.s("url")?.let { url = it }; title = i.s("title")!!; thumbnail_url = i.s("thumb") }
        }, o["next"]!!.jsonPrimitive.boolean)
    }
    override fun popularAnimeParse(response: Response) = page(response)
    override fun latestUpdatesParse(response: Response) = page(response)
    override fun searchAnimeParse(response: Response) = page(response)

    /**
     * status must be present as an integer.
     */
    override fun animeDetailsParse(response: Response) = response.json().let { o ->
        SAnime.create().apply {
            title = o.s("title")!!; author = o.s("author"); description = o.s("description")
            genre = o.s("genre"); status = o["status"]!!.jsonPrimitive.int
        }
    }

    /**
     * All four fields are required; number "1" becomes 1.0 and date "1000" the long 1000.
     */
    override fun episodeListParse(response: Response) = response.json()["episodes"]!!.jsonArray.map { it.jsonObject }.map { e ->
        SEpisode.create().apply {
            url = e.s("url")!!; name = e.s("name")!!; episode_number = e.s("number")!!.toFloat(); date_upload = e.s("date")!!.toLong()
        }
    }

    /**
     * The optional page, or an empty string, goes first, then title and url. Subtitle entries
     * become Tracks of url and language, and httpServer is true only for the string "true".
     */
    override fun videoListParse(response: Response) = response.json()["videos"]!!.jsonArray.map { it.jsonObject }.map { v ->
        Video(v.s("page") ?: "", v.s("title")!!, v.s("url")!!, subtitleTracks = v["subs"]?.jsonArray.orEmpty()
            .map { Track(it.jsonObject.s("url")!!, it.jsonObject.s("lang")!!) }, httpServer = v.s("server") == "true")
    }

    /**
     * The /page/1 body is a bare URL; trim drops the whitespace around it.
     */
    override fun videoUrlParse(response: Response) = response.body.string().trim()

    /**
     * sortedByDescending is stable: for HLS, DASH 1080p, MP4 only DASH 1080p moves to the front.
     */
    override fun sortVideos(videos: List<Video>) = videos.sortedByDescending { "1080p" in it.videoTitle }
}

/** The same source with hosters: the episode page lists hoster pages, each with its videos. */
abstract class TestHosterSource : TestSource() {
    /**
     * lazy is true whenever the key is present, whatever its value.
     */
    override fun hosterListParse(response: Response) = Json.parseToJsonElement(response.body.string())
        .jsonObject["hosters"]!!.jsonArray.map { it.jsonObject }.map { h ->
            Hoster(h["url"]!!.jsonPrimitive.content, lazy = h["lazy"] != null)
        }
}
