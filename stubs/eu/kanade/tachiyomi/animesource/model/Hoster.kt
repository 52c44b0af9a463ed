// Stand-in for the anime source API's Hoster (outside code, not served), written from
// AnimeBridge.videosOf and AnimeBridgeVideosOfClosure2: a server of an episode, with its videos
// already known (videoList) or fetched from hosterUrl; toHosterList wraps a flat video list.
package eu.kanade.tachiyomi.animesource.model

data class Hoster(
    val hosterUrl: String = "",
    val videoList: List<Video>? = null,
    val lazy: Boolean = false,
) {
    companion object {
        fun toHosterList(videos: List<Video>): List<Hoster> = listOf(Hoster(videoList = videos))
    }
}
