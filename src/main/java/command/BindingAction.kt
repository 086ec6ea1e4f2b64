/*
 * A parameterless callback that BindingCommand.execute forwards to.
 */
package command

/** An action a bound view runs, without a parameter. */
fun interface BindingAction {
    fun call()
}
