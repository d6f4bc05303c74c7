package com.jalnovo.sdk.edge.request.data

/**
 * Constant order fixes ordinal values, so reordering changes ordinal-based comparisons.
 */
enum class HttpMethod {
    /**
     * HTTP GET
     */
    GET,

    /**
     * HTTP POST
     */
    POST,

    /**
     * HTTP PUT
     */
    PUT,

    /**
     * HTTP PATCH
     */
    PATCH,

    /**
     * HTTP DELETE
     */
    DELETE,

    /**
     * HTTP HEAD
     */
    HEAD
}
