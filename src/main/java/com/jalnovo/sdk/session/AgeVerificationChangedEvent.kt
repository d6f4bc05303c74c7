package com.jalnovo.sdk.session

/** An age-verification event from the edge, passed on to the session's listeners. */
interface AgeVerificationChangedEvent
