package preference

import com.squareup.moshi.Json

/** What a saved preference follows. */
enum class PreferenceType {
    @Json(name = "topic") TOPIC,
    @Json(name = "show") SHOW,
    @Json(name = "podcast") PODCAST
}
