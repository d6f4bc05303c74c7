package contenttype

/** The `type` of a piece of content data as the API names it. */
enum class ContentDataType(val apiValue: String) {
    Gallery("gallery"),
    Audio("audio"),
    Photo("photo"),
    Video("video"),
    Invalid("invalid")
}
