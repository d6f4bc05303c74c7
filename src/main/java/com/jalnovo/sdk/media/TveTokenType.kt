/*
 * Five token types, and TveAuthJsonAdapter requires one in every parsed TveAuth.
 */
package com.jalnovo.sdk.media

enum class TveTokenType {

    ADOBE, COMCAST, COX, ONEID, GATEKEEPER
}
