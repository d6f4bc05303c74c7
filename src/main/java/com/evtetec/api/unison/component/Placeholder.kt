/*
 * Placeholder data with a required id and source, where the source is picked by its type key.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.componentfeed.Attributes
import com.evtetec.api.unison.raw.componentfeed.GroupCardSection
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Placeholder(
    val id: String,
    val header: GroupCardSection?,
    val attributes: Attributes?,
    val source: Source
) {
    /** Where a placeholder's content comes from, chosen by its `type`. */
    sealed class Source {
        /**
         * url is the only registered source label, so any other source type makes reading throw
         * JsonDataException.
         */
        @JsonClass(generateAdapter = true)
        data class Url(val url: String?) : Source()
    }
}
