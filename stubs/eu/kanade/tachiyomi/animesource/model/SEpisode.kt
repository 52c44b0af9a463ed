// Stand-in for the anime source API's SEpisode (outside code, not served), written from its
// callers in ixbevex/ (AnimeStore.setEpisodes and toSEpisode).
package eu.kanade.tachiyomi.animesource.model

class SEpisode {
    lateinit var url: String
    lateinit var name: String
    var date_upload: Long = 0L
    var episode_number: Float = -1f
    var scanlator: String? = null

    companion object {
        fun create() = SEpisode()
    }
}
