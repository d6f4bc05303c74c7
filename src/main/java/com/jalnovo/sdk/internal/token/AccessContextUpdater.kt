package com.jalnovo.sdk.internal.token

/** Updates the session's access context when a service hands out a new token. */
interface AccessContextUpdater
