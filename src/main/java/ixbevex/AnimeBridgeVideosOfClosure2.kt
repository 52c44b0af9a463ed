package ixbevex

import eu.kanade.tachiyomi.animesource.model.Hoster
import eu.kanade.tachiyomi.animesource.model.SEpisode
import eu.kanade.tachiyomi.animesource.model.Video
import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Collect and order HTTP videos across all of a source's hoster groups.
 *
 *  - Hoster-aware sources ([AnimeBridge.hasHosters]) get their server list from
 *    [AnimeHttpSource.getHosterList], sorted with [AnimeHttpSource.sortHosters].
 *  - Flat (hosterless) sources fall back to [AnimeHttpSource.getVideoList], sorted and
 *    wrapped into hosters.
 *
 *  Lazy groups are not resolved here. The remaining groups are fetched concurrently; a group
 *  that fails contributes no videos.
 */
internal class AnimeBridgeVideosOfClosure2(
    private val http: AnimeHttpSource,
    private val episode: SEpisode,
) : suspend (CoroutineScope) -> List<Video> {
    /**
     * The sort runs twice: once on each hoster group, then on the flattened list, so the final
     * order follows sortVideos across all groups.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Video> {
        // With no hosters, the videos are sorted and grouped by Hoster.toHosterList, so both
        // branches flow through the same pipeline below.
        val hosters = if (AnimeBridge.hasHosters(http)) {
            http.sortHosters(http.getHosterList(episode))
        } else {
            Hoster.toHosterList(http.sortVideos(http.getVideoList(episode)))
        }
        return hosters
            .filterNot { it.lazy }
            .map { h ->
                scope.async {
                    // A thrown error in one group yields an empty list, so awaitAll never fails
                    // and the other groups still return videos.
                    runCatching { AnimeBridge.videosOf(http, h) }.getOrDefault(emptyList())
                }
            }
            .awaitAll()
            .flatten()
            // Keep only absolute http links that are not served through the local HTTP server.
            .filter { it.videoUrl.startsWith("http") && !it.usesHttpServer() }
            .let { http.sortVideos(it) }
    }
}
