/*
 * Wraps either an action or a consumer, never both. execute runs only the action and executeWith
 * runs only the consumer, so calling the other method on a command does nothing.
 */
package command

/**
 * A command a layout binds to a view: [execute] runs the action (clicks), [executeWith] hands the
 * consumer the view's value (text, checked state, position).
 */
class BindingCommand<T> private constructor(
    private val action: BindingAction?,
    private val consumer: BindingConsumer<T>?
) {

    constructor(action: BindingAction) : this(action, null)

    constructor(consumer: BindingConsumer<T>) : this(null, consumer)

    /** The trailing-lambda form, `BindingCommand<Unit> { ... }`: runs as the action. */
    constructor(action: () -> Unit) : this(BindingAction(action), null)

    fun execute() {
        action?.call()
    }

    fun executeWith(param: T) {
        consumer?.call(param)
    }
}
