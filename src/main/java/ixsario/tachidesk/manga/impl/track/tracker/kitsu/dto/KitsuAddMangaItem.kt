/*
 * Kotlinx-serializable holder for a single Long id, nested as the data field of
 * KitsuAddMangaResult.
 */
package ixsario.tachidesk.manga.impl.track.tracker.kitsu.dto

import kotlinx.serialization.Serializable

@Serializable
data class KitsuAddMangaItem(
    val id: Long,
)
