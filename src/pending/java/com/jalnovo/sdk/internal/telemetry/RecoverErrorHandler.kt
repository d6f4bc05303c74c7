package com.jalnovo.sdk.internal.telemetry

import r80.a_2

class RecoverErrorHandler @a_2 constructor(): ErrorHandler {
    companion object {
        /**
         * A single no-op handler held in the companion, shared by every instance.
         */
        private val NO_OP_ERROR_HANDLER = NoOpRecoverHandler()
    }
}
