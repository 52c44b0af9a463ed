// Stand-in for the anime source API's AnimeSource (outside code, not served), written from its
// callers in ixbevex/: the members AnimeBridge reads and the fetch calls it makes.
package eu.kanade.tachiyomi.animesource

import eu.kanade.tachiyomi.animesource.model.AnimeFilterList
import eu.kanade.tachiyomi.animesource.model.AnimesPage
import eu.kanade.tachiyomi.animesource.model.SAnime
import eu.kanade.tachiyomi.animesource.model.SEpisode

interface AnimeSource {
    val id: Long
    val name: String
    val lang: String
    val supportsLatest: Boolean
    val filterList: AnimeFilterList

    suspend fun getPopularAnime(page: Int): AnimesPage
    suspend fun getLatestUpdates(page: Int): AnimesPage
    suspend fun getSearchAnime(page: Int, query: String, filters: AnimeFilterList): AnimesPage
    suspend fun getAnimeDetails(anime: SAnime): SAnime
    suspend fun getEpisodeList(anime: SAnime): List<SEpisode>
}
