// Stand-in for the anime source API's ParsedAnimeHttpSource (outside code, not served), written
// from its one caller in ixbevex/ (AnimeBridge.hasHosters stops its walk at this class).
package eu.kanade.tachiyomi.animesource.online

abstract class ParsedAnimeHttpSource : AnimeHttpSource()
