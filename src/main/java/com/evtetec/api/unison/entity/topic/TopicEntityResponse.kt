/*
 * Response wrapper holding one required topic.
 */
package com.evtetec.api.unison.entity.topic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicEntityResponse(
    val topic: Topic
)
