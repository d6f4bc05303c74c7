/*
 * Implements EdgeSdkContainer by exposing the injected EdgeSdk unchanged.
 */
package com.jalnovo.sdk.edge

import javax.inject.Inject

class DefaultEdgeSdkContainer @Inject constructor(
    override val edgeSdk: EdgeSdk
) : EdgeSdkContainer
