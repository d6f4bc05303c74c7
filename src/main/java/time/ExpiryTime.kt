package time

/** The moment something expires, in seconds since the epoch as the JSON carries it. */
data class ExpiryTime(val epochSeconds: Long)
