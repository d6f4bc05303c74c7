package com.jalnovo.sdk.content.search

/** The SDK's public search API. */
interface SearchApi
