package app.crash

/**
 * Thrown with a code string and a message: the same exception as TaggedException, whose tag holds
 * the code.
 */
typealias BusinessException = TaggedException
