/*
 * Each BindingCommand runs only the kind of callback it was built with: execute() runs the action,
 * executeWith hands its value to the consumer, and the other call does nothing.
 */
package command

import org.junit.Assert.assertEquals
import org.junit.Test

class BindingCommandTest {

    @Test
    fun executeRunsTheActionAndExecuteWithHandsTheValueToTheConsumer() {
        val calls = mutableListOf<String>()
        val click = BindingCommand<Unit> { calls.add("click") }
        val text = BindingCommand(BindingConsumer<String> { calls.add("text:$it") })
        click.execute()
        click.executeWith(Unit)
        text.executeWith("abc")
        text.execute()
        assertEquals(listOf("click", "text:abc"), calls)
    }
}
