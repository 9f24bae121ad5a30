package eb

/**
 * Adds no members and only makes Continuation available as this type.
 */
interface CancellableContinuation<T> : kotlin.coroutines.Continuation<T>
