package app.net

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends and resumes with this exception from a task handed to the dispatcher
suspend fun Exception.suspendAndThrow(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        kotlinx.coroutines.Dispatchers.Default.dispatch(continuation.context) {
            // intercepted() sends the resume through the continuation's own dispatcher.
            continuation.intercepted().resumeWithException(this@suspendAndThrow)
        }
        // The caller stays suspended until the dispatched task runs, so the exception always
        // arrives after a real suspension.
        COROUTINE_SUSPENDED
    }
}
