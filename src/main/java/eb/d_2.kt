package eb

/**
 * Adds no members and only makes pa.d_2 available as this type.
 */
interface d_2<T> : kotlin.coroutines.Continuation<T>
