package exception

/**
 * RetryWithDelay gives this up instead of the IOException that came after its last allowed retry.
 */
class RetryExhaustedException : RuntimeException()
