/*
 * Kotlinx-serializable wrapper that decodes a data object into KitsuAddMangaItem; data and its id
 * are both required fields.
 */
package ixsario.tachidesk.manga.impl.track.tracker.kitsu.dto

import kotlinx.serialization.Serializable

@Serializable
data class KitsuAddMangaResult(
    val data: KitsuAddMangaItem,
)
