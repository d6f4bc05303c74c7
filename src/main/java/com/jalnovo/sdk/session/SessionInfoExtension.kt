package com.jalnovo.sdk.session

import com.jalnovo.sdk.plugin.Extension

/** The session's part of the SDK, as plugins see it. */
interface SessionInfoExtension : Extension
