package errors

/** A failure reported through the Courier. */
data class ErrorEvent(val message: String, val error: Throwable)
