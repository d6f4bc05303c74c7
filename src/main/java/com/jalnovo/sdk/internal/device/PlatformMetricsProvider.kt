package com.jalnovo.sdk.internal.device

/** The source of the device's platform metrics (CPU, memory) for playback telemetry. */
interface PlatformMetricsProvider
