/*
 * Puts episode rows with the larger sourceOrder first, e.g. 5 before 2; equal orders tie.
 */
package ixbevex

class AnimeStoreEpisodesInlinedSortedByDescendingClosure : Comparator<AnimeStore.EpisodeRow> {
    // source_order descending.
    override fun compare(a: AnimeStore.EpisodeRow, b: AnimeStore.EpisodeRow) =
        compareValues(b.sourceOrder, a.sourceOrder)
}
