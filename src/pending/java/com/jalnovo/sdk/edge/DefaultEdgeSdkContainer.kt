package com.jalnovo.sdk.edge

import r80.a_2

/**
 * Exposes the EdgeSdk it was built with, unchanged.
 */
class DefaultEdgeSdkContainer @a_2 constructor(
    override val edgeSdk: EdgeSdk
) : EdgeSdkContainer
