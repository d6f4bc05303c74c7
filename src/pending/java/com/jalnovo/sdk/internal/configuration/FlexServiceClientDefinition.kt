package com.jalnovo.sdk.internal.configuration

import androidx.annotation.Keep

import com.jalvivik.core.networking.Link
import com.squareup.moshi.h

import t80.u0_2

@Keep
@h(generateAdapter = true)
data class FlexServiceClientDefinition(
    override val baseUrl: String = "",
    override val endpoints: Map<String, Link> = u0_2.i(),
    override val extras: NullClientExtras = NullClientExtras(),
    @Transient
    override var headers: Map<String, String> = u0_2.i()
) : ServiceClientDefinition
