package com.jalnovo.sdk.error

import androidx.annotation.Keep

import com.jalnovo.sdk.service.ErrorReason
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.service.ServiceException
import com.squareup.moshi.JsonClass

/**
 * Matcher for a [ServiceException]'s top level error.
 *
 * Example
 * ```
 * ServiceExceptionCaseMatch(
 *      name = "known_error",
 *      errorReasons = listOf(ServiceError("some_error_code"))
 * )
 * ```
 *
 * Using predicate
 * ```
 * ServiceExceptionCaseMatch(
 *      name = "duplicate_account",
 *      customPredicate = { exception ->
 *              exception.errors.any { it.code == "409" }
 *      }
 * )
 *
 * ```
 */
@JsonClass(generateAdapter = true)
@Keep
data class ServiceExceptionCaseMatch(
    val name: String,
    val errorReasons: List<ServiceError> = emptyList(),
    @Transient val customPredicate: ((ServiceException) -> Boolean)? = null
) {
    /**
     * Constructor for single code matching
     */
    constructor(name: String, code: String) : this(
        name = name,
        errorReasons = listOf(ServiceError(code))
    )

    /**
     * Constructor for single code and description matching
     */
    constructor(name: String, code: String, description: String) : this(
        name = name,
        errorReasons = listOf(ServiceError(code, description))
    )

    /**
     * Constructor for a list of codes matching
     */
    constructor(name: String, codes: Set<String>) : this(
        name = name,
        errorReasons = codes.map { ServiceError(it) }
    )

    /**
     * Match logic used by caller for this matcher to determine if it should run.
     */
    fun isInstance(exception: ServiceException): Boolean =
        customPredicate?.invoke(exception)
            ?: if (errorReasons.isNotEmpty()) {
                // A set predicate decides alone, even when it returns false, and errorReasons is
                // then ignored. Otherwise one reason matching any error is enough.
                exception.errors.any { err -> errorReasons.any { it.matchesServiceError(err) } }
            } else {
                // With no predicate and no reasons, nothing ever matches.
                false
            }

    /**
     * Match a ServiceError
     */
    fun ServiceError.matchesServiceError(
        serviceError: ErrorReason
    ): Boolean {
        // A null description matches the code with any description, so ServiceError("409") matches
        // ServiceError("409", "dup").
        return if (description == null) {
            code == serviceError.code
        } else {
            code == serviceError.code && description == serviceError.description
        }
    }
}
