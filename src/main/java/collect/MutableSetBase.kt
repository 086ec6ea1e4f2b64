/*
 * Subclasses supply iterator and size; because add always throws, addAll with any element throws
 * too.
 */
package collect

/**
 * Base of the mutable set views in collect.entry: AbstractMutableSet with add left unsupported,
 * so a view only shrinks through remove.
 */
abstract class MutableSetBase<E> : AbstractMutableSet<E>() {
    override fun add(element: E): Boolean = throw UnsupportedOperationException()
}
