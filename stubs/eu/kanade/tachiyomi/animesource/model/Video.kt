// Stand-in for the anime source API's Video and its subtitle Track (outside code, not served),
// written from AnimeBridge.videos/videosOf: `url` is the page getVideoUrl reads when videoUrl is
// empty; usesHttpServer() tells a video that its extension serves through a local HTTP server.
package eu.kanade.tachiyomi.animesource.model

import okhttp3.Headers

data class Video(
    val url: String = "",
    val videoTitle: String = "",
    val videoUrl: String = "",
    val headers: Headers? = null,
    val subtitleTracks: List<Track> = emptyList(),
    val httpServer: Boolean = false,
) {
    fun usesHttpServer() = httpServer
}

data class Track(val url: String, val lang: String)
