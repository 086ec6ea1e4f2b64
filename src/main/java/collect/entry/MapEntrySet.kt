/*
 * Routes membership checks and removal of map entries through overridable entry hooks on top of
 * MutableSetBase.
 */
package collect.entry

import collect.MutableSetBase

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : MutableSetBase<E>() {
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    /**
     * By default, casts any entry to E and defers to the base set's remove.
     */
    open fun removeEntry(entry : Map.Entry<*,*>) :Boolean {
        @Suppress("UNCHECKED_CAST")
        return   super.remove(entry as E)
    }

    override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
