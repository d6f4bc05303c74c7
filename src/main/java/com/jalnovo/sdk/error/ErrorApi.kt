package com.jalnovo.sdk.error

/** The SDK's public error API. */
interface ErrorApi
