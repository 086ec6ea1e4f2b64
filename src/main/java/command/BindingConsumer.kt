/*
 * A callback that BindingCommand.executeWith hands the bound view's value to.
 */
package command

/** An action a bound view runs with a value it supplies. */
fun interface BindingConsumer<T> {
    fun call(t: T)
}
