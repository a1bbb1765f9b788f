/*
 * Checks CloseableStore: a value replaced under the same key is closed at once, and after clear2
 * both the kept value and one added later end up closed.
 */
package app.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Test

class CloseableStoreTest {
    @Test
    fun replacedValueAndValueAddedAfterClearAreClosed() {
        val closed = mutableListOf<String>()
        val store = CloseableStore()
        store.addCloseable("k", AutoCloseable { closed += "a" })
        store.addCloseable("k", AutoCloseable { closed += "b" })
        assertEquals(listOf("a"), closed)
        store.clear2()
        store.addCloseable("late", AutoCloseable { closed += "c" })
        assertEquals(listOf("a", "b", "c"), closed)
    }
}
