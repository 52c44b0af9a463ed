/*
 * Serializable shape of a user search response, pairing result items with paging details.
 */
package ixsario.tachidesk.manga.impl.track.tracker.myanimelist.dto

import kotlinx.serialization.Serializable

@Serializable
data class MALUserSearchResult(
    val data: List<MALUserSearchItem>,
    val paging: MALUserSearchPaging,
)
