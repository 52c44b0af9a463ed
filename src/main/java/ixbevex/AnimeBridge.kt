/*
 * Turns named bridge operations with JSON arguments into calls on installed anime sources, the
 * AnimeExtensions catalog and AnimeStore rows, then serializes the results back to JSON. call
 * picks a handler by operation name; argument and result keys use manga and chapter names, so a
 * title travels as a manga and an episode as a chapter. Search results and refreshed details are
 * written through AnimeStore.upsertAnime before they are returned, so the JSON carries store row
 * ids, and later operations such as getManga, chaptersOf and videos look rows up by those ids.
 * Video and subtitle URLs pass through AnimeStream.register, and thumbnail and icon URLs are
 * rewritten to local /img and /icon paths.
 */
package ixbevex

import eu.kanade.tachiyomi.animesource.AnimeSource
import eu.kanade.tachiyomi.animesource.ConfigurableAnimeSource
import eu.kanade.tachiyomi.animesource.model.AnimeFilter
import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.Hoster
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.animesource.online.ParsedAnimeHttpSource
import java.net.URLEncoder
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Dispatches bridge operations for anime sources, reusing the manga
 * operation and field names.
 */
object AnimeBridge {
    /**
     * Raised for an unknown operation, a missing argument, an unknown title or episode id, a
     * source that is not installed, and a source that cannot play videos.
     */
    class BridgeError(message: String) : Exception(message)

    /**
     * Operations that have no result return JsonNull. A required field that is read through s
     * throws BridgeError when absent, and one read with !! throws NullPointerException. The
     * optional refresh flag counts as false unless it is literally true.
     */
    suspend fun call(op: String, a: JsonObject): JsonElement = when (op) {

        "listExtensions" -> listExtensions(a["refresh"]?.jsonPrimitive?.booleanOrNull == true)
        "listStores" -> buildJsonArray {
            // Each repository becomes an object with indexUrl and name.
            for (r in AnimeExtensions.repos()) add(buildJsonObject {
                put("indexUrl", r.baseUrl); put("name", r.name)
            })
        }
        "addStore" -> { AnimeExtensions.addRepo(a.s("indexUrl")); JsonNull }
        "removeStore" -> { AnimeExtensions.removeRepo(a.s("indexUrl")); JsonNull }
        "updateExtension" -> {
            // patch is required. uninstall wins when several flags are set, and a patch with none
            // of uninstall, install or update set changes nothing.
            val pkg = a.s("pkgName"); val patch = a["patch"]!!.jsonObject
            when {
                patch.flag("uninstall") -> AnimeExtensions.uninstall(pkg)
                patch.flag("install") || patch.flag("update") -> AnimeExtensions.install(pkg)
            }
            JsonNull
        }

        "listSources" -> listSources()
        "sourceFilters" -> source(a.s("sourceId").toLong()).filterList.filtersJson()

        "fetchSourceManga" -> fetchSourceAnime(a)
        "fetchMangaAndChapters" -> fetchAnimeAndEpisodes(a["id"]!!.jsonPrimitive.long)
        "getManga" -> AnimeStore.anime(a["id"]!!.jsonPrimitive.long)
            ?.let { animeJson(it) } ?: JsonNull
        "resolve" -> {
            // Stores a bare title built only from url and title and returns just its row id, which
            // getManga or fetchMangaAndChapters can use later.
            val s = SAnime.create(); s.url = a.s("url"); s.title = a.s("title")
            JsonPrimitive(AnimeStore.upsertAnime(a.s("sourceId").toLong(), s).id)
        }
        "chaptersOf" -> buildJsonArray {
            AnimeStore.episodes(a["id"]!!.jsonPrimitive.long)
                .forEach { add(episodeJson(it)) }
        }
        "videos" -> videos(a["chapterId"]!!.jsonPrimitive.long)

        else -> throw BridgeError("Unknown operation $op")
    }

    // --- extensions ---

    private fun listExtensions(refresh: Boolean): JsonArray {
        // The cached catalog is reused unless a refresh was asked for or the cache is empty.
        val cat = if (!refresh && AnimeExtensions.available.isNotEmpty())
            AnimeExtensions.available else AnimeExtensions.refreshAvailable()
        val installed = AnimeExtensions.installedList().associateBy { it.rec.pkg }
        // A package listed more than once keeps only its highest versionCode entry; versionCodes 3
        // and 5 keep 5.
        val newest = cat.groupBy { it.pkg }
            .mapValues { it.value.maxBy { e -> e.versionCode } }
        return buildJsonArray {
            // Entries with an unsupported lib are dropped here, but their packages are still in
            // newest, so an installed copy of one is not reported as obsolete below.
            newest.values.filter { it.lib in AnimeExtensions.SUPPORTED_LIB_VERSIONS }.forEach { e ->
                val inst = installed[e.pkg]?.rec
                // The installed versionName is shown when there is one. hasUpdate needs a strictly
                // greater catalog versionCode: installed 4 against catalog 5 gives true, and 5
                // against 5 gives false.
                add(extensionJson(e.pkg, e.name, e.lang, inst?.versionName ?: e.versionName,
                    e.iconUrl, installed = inst != null,
                    update = inst != null && e.versionCode > inst.versionCode,
                    nsfw = e.nsfw, obsolete = false))
            }
            // installed but no longer in the catalog -> obsolete
            installed.values.map { it.rec }.filter { it.pkg !in newest }.forEach { rec ->
                add(extensionJson(rec.pkg, rec.name, rec.lang, rec.versionName, rec.icon,
                    installed = true, update = false, nsfw = rec.nsfw, obsolete = true))
            }
        }
    }

    private fun extensionJson(
        pkg: String, name: String, lang: String, version: String, icon: String,
        installed: Boolean, update: Boolean, nsfw: Boolean, obsolete: Boolean,
    ) = buildJsonObject {
        put("pkgName", pkg); put("name", name); put("lang", lang)
        put("versionName", version); put("iconUrl", iconPath(icon))
        put("isInstalled", installed); put("hasUpdate", update)
        put("isNsfw", nsfw); put("isObsolete", obsolete); put("isAnime", true)
    }

    // --- sources / search ---

    private fun listSources(): JsonArray = buildJsonArray {
        for (ext in AnimeExtensions.installedList()) {
            for (s in ext.sources) {
                add(buildJsonObject {
                    // The id is sent as text, and the other operations parse it back with toLong.
                    // homeUrl is null for sources that are not AnimeHttpSource.
                    put("id", s.id.toString())
                    put("name", s.name)
                    put("lang", s.lang)
                    put("iconUrl", iconPath(ext.rec.icon))
                    put("homeUrl", (s as? AnimeHttpSource)?.baseUrl)
                    put("supportsLatest", s.supportsLatest)
                    put("isConfigurable", s is ConfigurableAnimeSource)
                    put("isNsfw", ext.rec.nsfw)
                    put("isAnime", true)
                    putJsonObject("extension") { put("pkgName", ext.rec.pkg) }
                })
            }
        }
    }

    private suspend fun fetchSourceAnime(a: JsonObject): JsonElement {
        val sid = a.s("source").toLong()
        val src = source(sid)
        val page = a["page"]!!.jsonPrimitive.int
        // A missing or JSON null query becomes an empty string.
        val query = a["query"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content ?: ""
        val res = when (a.s("type")) {
            "POPULAR" -> src.getPopularAnime(page)
            "LATEST" -> src.getLatestUpdates(page)
            else -> {
                // applyChange mutates this list in place, addressing filters by their position,
                // before it is passed to the search.
                val filters = src.filterList
                a["filters"]?.jsonArray?.forEach { applyChange(filters, it.jsonObject) }
                src.getSearchAnime(page, query, filters)
            }
        }
        // Entries whose url is empty or cannot be read are skipped. Each kept entry is upserted
        // under sid, so the returned objects carry store ids.
        return buildJsonObject {
            put("hasNextPage", res.hasNextPage)
            putJsonArray("mangas") {
                // reading url can throw when the source never set it
                res.animes.filter { runCatching { it.url }.getOrDefault("").isNotEmpty() }.forEach { add(
                    animeJson(AnimeStore.upsertAnime(sid, it))) }
            }
        }
    }

    // --- titles / episodes ---

    private suspend fun fetchAnimeAndEpisodes(id: Long): JsonElement {
        val ref = AnimeStore.anime(id) ?: throw BridgeError("Unknown title $id")
        val src = source(ref.source)
        // Details and episodes are both fetched from the stored row before anything is written.
        // The refreshed copy is then given the stored url back and marked initialized before the
        // upsert.
        val refreshed = src.getAnimeDetails(AnimeStore.toSAnime(ref))
        val episodes = src.getEpisodeList(AnimeStore.toSAnime(ref))
        refreshed.apply {
            url = ref.url; initialized = true
        }
        val anime = AnimeStore.upsertAnime(ref.source, refreshed)
        // The episode rows that setEpisodes returns, not the raw source list, are what gets
        // serialized.
        val eps = AnimeStore.setEpisodes(ref.id, episodes)
        return buildJsonObject {
            put("manga", animeJson(anime))
            putJsonArray("chapters") { eps.forEach { add(episodeJson(it)) } }
        }
    }

    // --- videos ---

    private suspend fun videos(episodeId: Long): JsonElement {
        val ref = AnimeStore.episode(episodeId) ?: throw BridgeError("Unknown episode $episodeId")
        val anime = AnimeStore.anime(ref.anime) ?: throw BridgeError("Unknown title")
        // Only an AnimeHttpSource offers the client and headers that playback registration needs.
        val src = source(anime.source) as? AnimeHttpSource
            ?: throw BridgeError("This source cannot play videos")
        val videos = videosOf(src, AnimeStore.toSEpisode(ref))
        return buildJsonArray {
            for (v in videos) {
                // Video headers fall back to the source headers. Each header name keeps only its
                // last value, so two Cookie values keep the second.
                val hdrs = (v.headers ?: src.headers).toMultimap()
                    .mapValues { it.value.last() }
                add(buildJsonObject {
                    put("title", v.videoTitle)
                    // The registered URL is what the caller receives in place of the source URL.
                    // Subtitles are registered with the same client and headers.
                    put("url", AnimeStream.register(src.client, v.videoUrl, hdrs))
                    putJsonArray("subtitles") {
                        for (t in v.subtitleTracks) {
                            add(buildJsonObject {
                                put("lang", t.lang)
                                put("url", AnimeStream.register(src.client, t.url, hdrs))
                            })
                        }
                    }
                })
            }
        }
    }

    // --- mappers ---

    private fun animeJson(m: AnimeStore.AnimeRow) = buildJsonObject {
        put("id", m.id)
        put("url", m.url)
        put("title", m.title)
        // Null or empty thumbnails give null. Otherwise the source id and the URL-encoded
        // thumbnail form an /img query.
        put("thumbnailUrl", if (m.thumbnail.isNullOrEmpty()) null
        else "/img?s=${m.source}&u=${URLEncoder.encode(m.thumbnail, "UTF-8")}")
        put("author", m.author)
        put("artist", m.artist)
        put("description", m.description)
        putJsonArray("genre") {
            // Genre is comma-separated text that is trimmed and stripped of empty parts: "Action,
            // ,Drama" gives ["Action","Drama"], and a null genre gives an empty array.
            m.genre?.split(",")?.map { it.trim() }
                ?.filter { it.isNotEmpty() }?.forEach { add(it) }
        }
        // Status codes outside 1 to 6, such as 0, become UNKNOWN.
        put("status", STATUS[m.status] ?: "UNKNOWN")
        put("initialized", m.initialized)
    }

    private fun episodeJson(e: AnimeStore.EpisodeRow) = buildJsonObject {
        put("id", e.id)
        put("url", e.url)
        put("name", e.name)
        // The upload date is sent as text, and pageCount is always -1 for episodes.
        put("uploadDate", e.dateUpload.toString())
        put("chapterNumber", e.number)
        put("scanlator", e.scanlator)
        put("sourceOrder", e.sourceOrder)
        put("pageCount", -1)
    }

    /**
     * A missing icon gives an empty string rather than null.
     */
    private fun iconPath(url: String?) =
        if (url.isNullOrEmpty()) "" else "/icon?u=" + URLEncoder.encode(url, "UTF-8")

    private fun AnimeFilterList.filtersJson() = buildJsonArray {
        forEach { add(filterJson(it)) }
    }

    /**
     * Sort filters carry no default. Group children that are not filters are skipped, and the
     * groups among them recurse.
     */
    private fun filterJson(f: AnimeFilter<*>): JsonObject = buildJsonObject {
        put("name", f.name)
        when (f) {
            is AnimeFilter.Header -> put("__typename", "HeaderFilter")
            is AnimeFilter.Separator -> put("__typename", "SeparatorFilter")
            is AnimeFilter.CheckBox -> {
                put("__typename", "CheckBoxFilter")
                put("default", f.state)
            }
            is AnimeFilter.TriState -> {
                put("__typename", "TriStateFilter")
                // State 1 maps to INCLUDE, 2 to EXCLUDE and any other value to IGNORE. applyChange
                // performs the reverse mapping.
                put("default", when ((f.state as Number).toInt()) {
                    1 -> "INCLUDE"; 2 -> "EXCLUDE"; else -> "IGNORE"
                })
            }
            is AnimeFilter.Text -> {
                put("__typename", "TextFilter")
                put("default", f.state)
            }
            is AnimeFilter.Select -> {
                put("__typename", "SelectFilter")
                putJsonArray("values") { f.values.forEach { add(it.toString()) } }
                put("default", f.state as Number)
            }
            is AnimeFilter.Sort -> {
                put("__typename", "SortFilter")
                putJsonArray("values") { f.values.forEach { add(it) } }
            }
            is AnimeFilter.Group -> {
                put("__typename", "GroupFilter")
                putJsonArray("filters") {
                    f.state.filterIsInstance<AnimeFilter<*>>().forEach { add(filterJson(it)) }
                }
            }
        }
    }

    private fun applyChange(filters: List<AnimeFilter<*>>, c: JsonObject) {
        // A position outside the list makes the change a silent no-op.
        val f = filters.getOrNull(c["position"]!!.jsonPrimitive.int) ?: return
        // A groupChange is applied to the group's children and then returns, so no other state key
        // at this level is applied. If f is not a group, nothing changes.
        c["groupChange"]?.takeIf { it !is JsonNull }?.let {
            if (f is AnimeFilter.Group<*>)
                applyChange(f.state.filterIsInstance<AnimeFilter<*>>(), it.jsonObject)
            return
        }
        // Each state key takes effect only when f has the matching filter type; a key for another
        // type is ignored.
        c["checkBoxState"]?.takeIf { it !is JsonNull }?.let {
            if (f is AnimeFilter.CheckBox) f.state = it.jsonPrimitive.boolean
        }
        c["triState"]?.takeIf { it !is JsonNull }?.let {
            // Any text other than INCLUDE or EXCLUDE resets the state to 0.
            if (f is AnimeFilter.TriState) f.state = when (it.jsonPrimitive.content) {
                "INCLUDE" -> 1; "EXCLUDE" -> 2; else -> 0
            }
        }
        c["textState"]?.takeIf { it !is JsonNull }?.let {
            if (f is AnimeFilter.Text) f.state = it.jsonPrimitive.content
        }
        c["selectState"]?.takeIf { it !is JsonNull }?.let {
            if (f is AnimeFilter.Select) f.state = it.jsonPrimitive.int
        }
        c["sortState"]?.takeIf { it !is JsonNull }?.let {
            // index and ascending are both required; a missing one throws.
            if (f is AnimeFilter.Sort) f.state = AnimeFilter.Sort.Selection(
                it.jsonObject["index"]!!.jsonPrimitive.int,
                it.jsonObject["ascending"]!!.jsonPrimitive.boolean,
            )
        }
    }

    /**
     * Codes follow the SAnime status constants; animeJson falls back to UNKNOWN for codes not
     * listed here.
     */
    private val STATUS = mapOf(
        1 to "ONGOING", 2 to "COMPLETED", 3 to "LICENSED", 4 to "PUBLISHING_FINISHED",
        5 to "CANCELLED", 6 to "ON_HIATUS",
    )

    /**
     * Shared lookup used by every operation that touches a source; an id with no installed source
     * throws BridgeError.
     */
    fun source(id: Long): AnimeSource =
        AnimeExtensions.sources[id] ?: throw BridgeError("Source $id is not installed on this computer")

    /**
     * Returns the primitive's content, so numeric ids arrive as text and are parsed by the caller.
     */
    private fun JsonObject.s(k: String) =
        this[k]?.jsonPrimitive?.content ?: throw BridgeError("Missing $k")
    /**
     * A missing key or a non-boolean value reads as false.
     */
    private fun JsonObject.flag(k: String) =
        this[k]?.jsonPrimitive?.booleanOrNull == true

    /** Collects the playable videos of an episode. */
    internal suspend fun videosOf(http: AnimeHttpSource, episode: SEpisode): List<Video> =
        coroutineScope(AnimeBridgeVideosOfClosure2(http, episode))

    internal suspend fun videosOf(src: AnimeHttpSource, h: Hoster): List<Video> {
        // The hoster's own video list is preferred, and the source is asked only when that list is
        // null.
        val videos = h.videoList ?: src.getVideoList(h)
        // A videoUrl of "null" or empty is filled in via getVideoUrl; each
        // video is then passed through resolveVideo.
        return videos.map { v ->
            val resolved = if (v.videoUrl != "null" && v.videoUrl.isNotEmpty()) v
            else v.copy(videoUrl = src.getVideoUrl(v))
            // When resolveVideo returns null, the video with its filled-in URL is kept.
            src.resolveVideo(resolved) ?: resolved
        }
    }

    /** True when a class below the base source classes declares a hoster method. */
    internal fun hasHosters(source: AnimeHttpSource): Boolean {
        // Walks up the class chain and stops at the base source classes, so hoster methods
        // declared on those bases never count. The first declaring class found ends the walk with
        // true.
        var c: Class<*>? = source.javaClass
        while (c != null && c != ParsedAnimeHttpSource::class.java &&
            c != AnimeHttpSource::class.java && c != Any::class.java) {
            if (c.declaredMethods.any {
                it.name in setOf("getHosterList", "hosterListRequest", "hosterListParse")
            }) return true
            c = c.superclass
        }
        return false
    }
}
