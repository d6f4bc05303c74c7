/*
 * A ClientExtras implementation with no properties, parsed by a generated Moshi adapter.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NullClientExtras : ClientExtras
