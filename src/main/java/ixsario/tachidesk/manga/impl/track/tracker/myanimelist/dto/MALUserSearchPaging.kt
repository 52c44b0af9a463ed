package ixsario.tachidesk.manga.impl.track.tracker.myanimelist.dto

import kotlinx.serialization.Serializable

/**
 * The "paging" object of a user search response; "next" is the URL of the next page and is
 * absent on the last one.
 */
@Serializable
data class MALUserSearchPaging(
    val next: String? = null,
)
