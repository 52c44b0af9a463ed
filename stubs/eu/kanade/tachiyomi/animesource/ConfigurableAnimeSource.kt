// Stand-in for the anime source API's ConfigurableAnimeSource (outside code, not served), written
// from its one caller in ixbevex/ (AnimeBridge.listSources tests a source against it).
package eu.kanade.tachiyomi.animesource

interface ConfigurableAnimeSource
