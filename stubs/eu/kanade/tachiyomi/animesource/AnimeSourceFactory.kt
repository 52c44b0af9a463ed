// Stand-in for the anime source API's AnimeSourceFactory (outside code, not served), written from
// its caller in ixbevex/ (AnimeExtensions.load asks it for its sources).
package eu.kanade.tachiyomi.animesource

interface AnimeSourceFactory {
    fun createSources(): List<AnimeSource>
}
