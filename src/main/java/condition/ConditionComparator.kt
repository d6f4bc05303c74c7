package condition

import com.squareup.moshi.Json

/** How a comparison condition compares its token with its value. */
enum class ConditionComparator {
    @Json(name = "equals") EQUALS,
    @Json(name = "notEquals") NOT_EQUALS,
    @Json(name = "contains") CONTAINS,
    @Json(name = "greaterThan") GREATER_THAN,
    @Json(name = "lessThan") LESS_THAN
}
