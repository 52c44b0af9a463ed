package ixsario.tachidesk.manga.impl.track.tracker.myanimelist.dto

import kotlinx.serialization.Serializable

/**
 * One entry of the "data" list of a user search response, known by its numeric "id".
 */
@Serializable
data class MALUserSearchItem(
    val id: Long,
)
