/*
 * Orders installed extensions alphabetically by record name, ignoring letter case when comparing.
 */
package ixbevex

class AnimeExtensionsInstalledListInlinedSortedByClosure : Comparator<AnimeExtensions.Installed> {
    override fun compare(a: AnimeExtensions.Installed, b: AnimeExtensions.Installed) =
        compareValues(a.rec.name.lowercase(), b.rec.name.lowercase())
}
