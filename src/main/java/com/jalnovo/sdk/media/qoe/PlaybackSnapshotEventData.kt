/*
 * Models a playback snapshot QoE event built from snapshot events, session, product, network and
 * content-key details. With Moshi codegen only the non-transient constructor fields are
 * serialized; the transient ones, including platformId and schema version "1.3.0", keep defaults
 * after parsing.
 */
package com.jalnovo.sdk.media.qoe

import androidx.annotation.Keep

import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.pqoe.models.*
import com.squareup.moshi.JsonClass

/**
 * The required fields have no defaults, so their keys must be present when parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PlaybackSnapshotEventData(
    val pqmVersion: String,
    val pqmGroupId: String,
    val snapshotEvents: List<SnapshotEvent>,
    val playbackSessionId: String,
    val productType: ProductType,
    val networkType: NetworkType,
    val contentKeys: Map<String, String>,
    val monotonicTimestamp: Int?,
    val mediaFetchSucceeded: Boolean,
    val programBoundaryInfoBlock: String?,
    @Transient
    override val data: Map<String, Any> = emptyMap(),
    @Transient
    override val qos: Map<String, Any>? = null,
    @Transient
    val platformId: String? = null,
    @Transient
    override val eventSchemaVersion: String = "1.3.0",
    @Transient
    override val qoe: Map<String, Any>? = null
) : QoEEventData {

    /**
     * Fallback values for pqmVersion and pqmGroupId, which get no default in the constructor
     * itself.
     */
    companion object {
        const val PQM_VERSION_DEFAULT = "0.0.0"
        const val PQM_GROUP_ID_DEFAULT = "-1"
    }
}
