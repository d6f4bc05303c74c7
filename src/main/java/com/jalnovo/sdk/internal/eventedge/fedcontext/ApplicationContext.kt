package com.jalnovo.sdk.internal.eventedge.fedcontext

/** Context the edge is sent about the client; no caller in the tree reads or fills any field of it. */
class ApplicationContext
