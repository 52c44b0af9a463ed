/*
 * Keeps a catalog of anime and their episodes in memory and stores it as one JSON file in the
 * extensions root. The file is read once, on first access to the data, and a missing or unreadable
 * file yields an empty catalog. Each mutating call runs under the object's lock, changes rows in
 * place, then rewrites the whole file. Anime and episode rows draw ids from one shared counter, so
 * their ids never collide, and the two conversion functions turn stored rows back into source
 * models.
 */
package ixbevex

import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode
import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Catalog store persisted as a single JSON file (store.json) under the
 * extensions root: loaded fully on first use and rewritten on every change.
 */
object AnimeStore {
    /**
     * Unknown keys are ignored, so a file holding fields these rows lack still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val file: File
        get() = File(AnimeExtensions.root, "store.json")

    private val data: Data by lazy {
        if (file.exists()) {
            runCatching { json.decodeFromString<Data>(file.readText()) }.getOrNull() ?: Data()
        } else {
            Data()
        }
    }

    /**
     * Writes to a temporary file first, then renames it over store.json; each mutating method
     * calls this while holding the lock.
     */
    private fun save() {
        file.parentFile.mkdirs()
        val tmp = File(file.parentFile, "store.json.tmp")
        tmp.writeText(json.encodeToString(data))
        tmp.renameTo(file)
    }

    @Synchronized
    fun upsertAnime(source: Long, a: SAnime): AnimeRow {
        // url/title may be uninitialized on the incoming model
        val url = runCatching { a.url }.getOrDefault("")
        // Rows are keyed by source plus url, so an anime whose url could not be read is stored
        // under an empty url.
        val existing = data.anime.firstOrNull { it.source == source && it.url == url }
        val row =
            existing ?: AnimeRow(data.nextId++, source, url, "").also { data.anime.add(it) }
        // A blank or unreadable title keeps the stored one, and a new row starts with an empty
        // title. Null fields below likewise keep their stored values, so an update never clears
        // them.
        row.title = runCatching { a.title }.getOrNull()?.takeIf { it.isNotBlank() } ?: row.title
        row.thumbnail = a.thumbnail_url ?: row.thumbnail
        row.author = a.author ?: row.author
        row.artist = a.artist ?: row.artist
        row.description = a.description ?: row.description
        row.genre = a.genre ?: row.genre
        // UNKNOWN status counts as no information and leaves the stored status unchanged.
        if (a.status != SAnime.UNKNOWN) row.status = a.status
        if (a.initialized) row.initialized = true
        save()
        return row
    }

    @Synchronized
    fun anime(id: Long): AnimeRow? = data.anime.firstOrNull { it.id == id }

    @Synchronized
    fun setEpisodes(anime: Long, list: List<SEpisode>): List<EpisodeRow> {
        val urls = list.map { it.url }.toSet()
        // Episodes of this anime that are missing from the new list are dropped, while rows of
        // other anime are untouched.
        data.episodes.removeAll { it.anime == anime && it.url !in urls }
        list.forEachIndexed { i, e ->
            val ex = data.episodes.firstOrNull { it.anime == anime && it.url == e.url }
            val row = ex ?: EpisodeRow(data.nextId++, anime, e.url, "").also { data.episodes.add(it) }
            row.name = runCatching { e.name }.getOrDefault(row.name)
            row.dateUpload = e.date_upload
            row.number = e.episode_number
            row.scanlator = e.scanlator
            // sourceOrder counts down from the list size: for three episodes the first gets 3 and
            // the last gets 1.
            row.sourceOrder = list.size - i
        }
        save()
        // Returns the list sorted by episodes(), not in the input order.
        return episodes(anime)
    }

    @Synchronized
    fun episodes(anime: Long): List<EpisodeRow> =
        data.episodes
            .filter { it.anime == anime }
            .sortedWith(AnimeStoreEpisodesInlinedSortedByDescendingClosure())

    @Synchronized
    fun episode(id: Long): EpisodeRow? = data.episodes.firstOrNull { it.id == id }

    @Serializable
    data class AnimeRow(
        val id: Long,
        val source: Long,
        val url: String,
        var title: String,
        var thumbnail: String? = null,
        var author: String? = null,
        var artist: String? = null,
        var description: String? = null,
        var genre: String? = null,
        var status: Int = SAnime.UNKNOWN,
        var initialized: Boolean = false,
    )

    @Serializable
    data class EpisodeRow(
        val id: Long,
        val anime: Long,
        val url: String,
        var name: String,
        var dateUpload: Long = 0L,
        var number: Float = -1f,
        var scanlator: String? = null,
        var sourceOrder: Int = 0,
    )

    /**
     * nextId starts at 1 and is only ever incremented, so ids are not reused after rows are
     * removed.
     */
    @Serializable
    private class Data(
        val anime: MutableList<AnimeRow> = mutableListOf(),
        val episodes: MutableList<EpisodeRow> = mutableListOf(),
        var nextId: Long = 1,
    )

    /**
     * The labelled run lets the apply block read the row's fields even though SAnime has
     * properties with the same names.
     */
    fun toSAnime(row: AnimeRow): SAnime = row.run toSAnime@{
        SAnime.create().apply {
            url = this@toSAnime.url
            title = this@toSAnime.title
            thumbnail_url = this@toSAnime.thumbnail
            author = this@toSAnime.author
            artist = this@toSAnime.artist
            description = this@toSAnime.description
            genre = this@toSAnime.genre
            status = this@toSAnime.status
            initialized = this@toSAnime.initialized
        }
    }

    fun toSEpisode(row: EpisodeRow): SEpisode = row.run toSEpisode@{
        SEpisode.create().apply {
            url = this@toSEpisode.url
            name = this@toSEpisode.name
            date_upload = this@toSEpisode.dateUpload
            episode_number = this@toSEpisode.number
            scanlator = this@toSEpisode.scanlator
        }
    }
}
