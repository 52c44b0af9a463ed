// Stand-in for the anime source API's SAnime (outside code, not served), written from its callers
// in ixbevex/ (AnimeBridge, AnimeStore): url and title throw until set, as AnimeStore expects.
package eu.kanade.tachiyomi.animesource.model

class SAnime {
    lateinit var url: String
    lateinit var title: String
    var thumbnail_url: String? = null
    var author: String? = null
    var artist: String? = null
    var description: String? = null
    var genre: String? = null
    var status: Int = UNKNOWN
    var initialized: Boolean = false

    companion object {
        const val UNKNOWN = 0
        fun create() = SAnime()
    }
}
