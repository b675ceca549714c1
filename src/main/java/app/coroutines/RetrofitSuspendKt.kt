package app.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import wc.n0_2

// Suspends first and resumes the caller with the exception from a dispatched task.
suspend fun suspendAndThrow(exception: Exception) {
    // Returning COROUTINE_SUSPENDED always suspends the caller first; the dispatched task then
    // resumes it with the exception.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        n0_2.a.N0(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
