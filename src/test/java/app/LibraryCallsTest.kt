/*
 * Robolectric tests of three helpers. toArray sizes its result by what the iterator yields, not by
 * size(). BackgroundPriorityRunnable sets the thread priority before the task runs.
 * suspendAndThrow suspends first and fails later. changing builds collections whose reported size
 * disagrees with their contents.
 */
package app

import android.os.Process
import app.collections.EMPTY_ARRAY
import app.collections.toArray
import app.coroutines.suspendAndThrow
import app.thread.BackgroundPriorityRunnable
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {
    // Reports [reported] as its size while its iterator yields [actual], as if it changed during the copy.
    private fun changing(reported: Int, vararg actual: Any?): Collection<Any?> = object : AbstractCollection<Any?>() {
        override val size = reported
        override fun iterator(): Iterator<Any?> = actual.iterator()
    }

    @Test
    fun toArrayCopiesWhatTheIteratorYields() {
        // Reports 2 but yields 3, so the result grows to hold all three.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), toArray(changing(2, 1, 2, 3)))
        // Reports 3 but yields 1, so the result is cut down to one slot.
        assertArrayEquals(arrayOf<Any?>(1), toArray(changing(3, 1)))
        // No elements returns the shared EMPTY_ARRAY instance, not a new array.
        assertSame(EMPTY_ARRAY, toArray(changing(0)))
    }

    @Test
    fun toArrayFillsALargeEnoughArrayOrMakesOneOfItsType() {
        val large = arrayOf<Any?>("a", "b", "c", "d")
        // Two elements fit in four slots, so the given array comes back, filled in place.
        assertSame(large, toArray(changing(3, 1, 2), large))
        // Slot 2, right after the last element, is set to null, and slot 3 keeps "d".
        assertArrayEquals(arrayOf<Any?>(1, 2, null, "d"), large)
        @Suppress("UNCHECKED_CAST")
        val grown = toArray(changing(2, "x", "y", "z"), arrayOfNulls<String>(1) as Array<Any?>)
        assertArrayEquals(arrayOf<Any?>("x", "y", "z"), grown)
        // The new array keeps the String component type of the array passed in.
        assertEquals(String::class.java, grown.javaClass.componentType)
        val empty = arrayOf<Any?>("a", "b")
        assertSame(empty, toArray(changing(0), empty))
        // Even with nothing copied, slot 0 gets the null end marker and "b" stays.
        assertArrayEquals(arrayOf<Any?>(null, "b"), empty)
    }

    @Test
    fun backgroundPriorityRunnableLowersPriorityBeforeTheTask() {
        var seen = Int.MIN_VALUE
        // run is called directly on the test thread, so the task reads that thread's priority
        // after the runnable has set it.
        BackgroundPriorityRunnable { seen = Process.getThreadPriority(Process.myTid()) }.run()
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, seen)
    }

    @Test
    fun suspendAndThrowSuspendsThenResumesWithTheException() {
        val error = IOException("offline")
        val resumed = CountDownLatch(1)
        var outcome: Result<Unit>? = null
        val block: suspend () -> Unit = { suspendAndThrow(error) }
        val first = block.startCoroutineUninterceptedOrReturn(Continuation(EmptyCoroutineContext) {
            outcome = it
            resumed.countDown()
        })
        // The first start returns COROUTINE_SUSPENDED, so the exception is not thrown during the
        // call itself.
        assertSame(COROUTINE_SUSPENDED, first)
        // The failure arrives later through the continuation, and the latch waits up to five
        // seconds for it.
        assertTrue(resumed.await(5, TimeUnit.SECONDS))
        // The same exception object must arrive, not a wrapper around it.
        assertSame(error, outcome!!.exceptionOrNull())
    }
}
