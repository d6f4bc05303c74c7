package sc

/** A type of content, sent to the API as its [apiValue]. */
enum class ContentType(val apiValue: String) {
    TOPIC("topic"),
    SHOW("show"),
    PODCAST("podcast");

    override fun toString(): String = apiValue
}
