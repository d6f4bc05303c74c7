package com.jalnovo.sdk.error

import com.jalnovo.sdk.service.ServiceException

/** Names the error cases that a ServiceException matches. */
interface ErrorManager {
    fun getCachedMatchingCases(exception: ServiceException): Sequence<String>

    fun getCachedMatchingCases(
        exception: ServiceException,
        override: Sequence<ServiceExceptionCaseMatch>
    ): Sequence<String>
}
