/*
 * Declares an injectable ErrorHandler whose companion holds one shared NoOpRecoverHandler.
 */
package com.jalnovo.sdk.internal.telemetry

import javax.inject.Inject

class RecoverErrorHandler @Inject constructor(): ErrorHandler {
    companion object {
        private val NO_OP_ERROR_HANDLER = NoOpRecoverHandler()
    }
}
