package com.jalnovo.sdk.internal.content

/** The client of the content service. */
internal interface ContentClient
