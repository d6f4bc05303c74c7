package condition

import com.squareup.moshi.Json

/** How a condition is made: all or any of its conditions, the negation of one, or a comparison of a token. */
enum class ConditionType {
    @Json(name = "and") AND,
    @Json(name = "or") OR,
    @Json(name = "not") NOT,
    @Json(name = "comparison") COMPARISON
}
