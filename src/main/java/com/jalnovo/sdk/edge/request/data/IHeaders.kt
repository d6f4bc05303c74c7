package com.jalnovo.sdk.edge.request.data

/**
 * Collection of HTTP Headers.
 */
interface IHeaders : Iterable<Map.Entry<String, String>>
