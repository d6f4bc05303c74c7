package com.evtetec.api.unison.component

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** How a component is kept up to date, chosen by its `type`. */
sealed class Updates {
    @JsonClass(generateAdapter = true)
    data class Fastcast(val data: Data) : Updates() {
        @JsonClass(generateAdapter = true)
        data class Data(@Json(name = "id") val topicId: String)
    }

    @JsonClass(generateAdapter = true)
    data class FastcastUpdate(val data: Data) : Updates() {
        @JsonClass(generateAdapter = true)
        data class Data(val topicId: String, val hints: List<String>, val dataUrl: String)
    }
}
