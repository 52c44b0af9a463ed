// Stand-in for the anime source API's AnimeFilter and its kinds (outside code, not served),
// written from AnimeBridge's filterJson/applyChange: a name and a mutable state per kind, a sort's
// being the chosen index and direction. Those callers test `is Select` and `is Group` with no type
// arguments, and `is Group<*>`: Select takes none and Group's one is its state's list type, which a
// check infers.
package eu.kanade.tachiyomi.animesource.model

abstract class AnimeFilter<T>(val name: String, var state: T) {
    open class Header(name: String) : AnimeFilter<Any>(name, 0)
    open class Separator(name: String = "") : AnimeFilter<Any>(name, 0)
    open class CheckBox(name: String, state: Boolean = false) : AnimeFilter<Boolean>(name, state)
    open class TriState(name: String, state: Int = 0) : AnimeFilter<Int>(name, state)
    open class Text(name: String, state: String = "") : AnimeFilter<String>(name, state)
    open class Select(name: String, val values: Array<out Any>, state: Int = 0) : AnimeFilter<Int>(name, state)
    open class Sort(name: String, val values: Array<String>, state: Selection? = null) : AnimeFilter<Sort.Selection?>(name, state) {
        data class Selection(val index: Int, val ascending: Boolean)
    }
    open class Group<V : List<*>>(name: String, state: V) : AnimeFilter<V>(name, state)
}
