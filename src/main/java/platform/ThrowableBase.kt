/*
 * Looks up Throwable's addSuppressed and getSuppressed by name, once, when the companion is first
 * loaded. If a method is missing, addSuppressed does nothing and getSuppressed returns an empty
 * list.
 */
package platform

/**
 * Suppressed-exception support for platforms whose Throwable may lack it: the methods are looked
 * up by reflection, and a platform without them keeps no suppressed exceptions.
 */
open class ThrowableBase {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ADD_SUPPRESSED?.invoke(cause, exception)
    }

    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val suppressed = GET_SUPPRESSED?.invoke(exception) as? Array<*> ?: return emptyList()
        // Any element that is not a Throwable is dropped.
        return suppressed.filterIsInstance<Throwable>()
    }

    private companion object {
        val ADD_SUPPRESSED = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
        val GET_SUPPRESSED = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
