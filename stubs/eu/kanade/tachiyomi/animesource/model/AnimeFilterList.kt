// Stand-in for the anime source API's AnimeFilterList (outside code, not served), written from
// AnimeBridge: a list of filters that is walked and handed back to the source's search.
package eu.kanade.tachiyomi.animesource.model

class AnimeFilterList(list: List<AnimeFilter<*>>) : List<AnimeFilter<*>> by list
