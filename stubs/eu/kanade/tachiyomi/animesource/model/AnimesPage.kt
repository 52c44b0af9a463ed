// Stand-in for the page type of the anime source API's getPopularAnime/getLatestUpdates/
// getSearchAnime (outside code, not served), written from AnimeBridge.fetchSourceAnime.
package eu.kanade.tachiyomi.animesource.model

class AnimesPage(val animes: List<SAnime>, val hasNextPage: Boolean)
