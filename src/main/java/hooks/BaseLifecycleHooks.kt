/*
 * Three hooks with no arguments and no results, so implementations act only through their own
 * state.
 */
package hooks

/** Steps a base activity runs around its setup in onCreate. */
interface BaseLifecycleHooks {
    fun onBeforeInit()
    fun onAfterInit()
    fun onAfterObserve()
}
