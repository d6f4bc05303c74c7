/*
 * Checks how DefaultErrorManager names the cases that match a ServiceException, and how
 * ServiceExceptionCaseMatch decides whether it matches. The manager gets a ConfigurationProvider
 * that throws on any call, a log dispatcher with one recording sink, and a subject through which
 * tests push configured cases. The IO scheduler is made a trampoline so that pushed cases apply
 * before the next assertion runs.
 */
package com.jalnovo.sdk.internal.error

import com.jalnovo.sdk.error.ServiceExceptionCaseMatch
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.service.ErrorReason
import com.jalnovo.sdk.service.ForbiddenException
import com.jalnovo.sdk.service.ServiceError
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.service.ServiceRequestException
import com.jalvivik.core.logging.LogDispatcher
import com.jalvivik.core.logging.LogEvent
import com.jalvivik.core.logging.LogSink
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class DefaultErrorManagerTest {

    private val logged = mutableListOf<LogEvent>()
    /**
     * Accepts every event and keeps it, so tests can count what was logged.
     */
    private val sink = object : LogSink() {
        override fun isLoggable(logEvent: LogEvent) = true
        override fun log(logEvent: LogEvent) {
            logged += logEvent
        }
    }
    /**
     * Tests push configured case lists here, and the manager combines them with its built-in
     * cases.
     */
    private val notifier = PublishSubject.create<List<ServiceExceptionCaseMatch>>()
    private lateinit var manager: DefaultErrorManager

    @Before
    fun setUp() {
        // Runs IO-scheduled work synchronously; tearDown resets it so other tests get the real
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // A provider whose every method throws, so nothing here depends on a fetched
        // configuration.
        val configurationProvider = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(ConfigurationProvider::class.java)
        ) { _, _, _ -> throw UnsupportedOperationException() } as ConfigurationProvider
        // The dispatcher is passed as a lambda that builds one over the recording sink.
        manager = DefaultErrorManager_Factory.newInstance(configurationProvider, { LogDispatcher(listOf(sink)) }, notifier)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Each exception gets a fresh random id, so only its errors affect matching.
     */
    private fun exception(vararg errors: ErrorReason) = ServiceException(UUID.randomUUID(), errors.toList())

    /**
     * Names of the cached cases matching the exception, in the order the manager returns them.
     */
    private fun names(exception: ServiceException) = manager.getCachedMatchingCases(exception).toList()

    @Test
    fun matchesCodesDescriptionsAndClasses() {
        // account.blocked matches the built-in accountBlocked case.
        assertEquals(listOf("accountBlocked"), names(exception(ServiceError("account.blocked"))))
        // authorizationInvalidated needs both the code and the description auth.expired, so
        // another description does not match.
        assertEquals(
            listOf("authorizationInvalidated"),
            names(exception(ServiceError("access-token.invalid", "auth.expired")))
        )
        assertFalse("authorizationInvalidated" in names(exception(ServiceError("access-token.invalid", "other"))))
        // A request exception with no service errors falls into unexpectedError.
        assertEquals(listOf("unexpectedError"), names(ServiceRequestException(UUID.randomUUID())))
        // A ForbiddenException with no errors counts as mediaNotAllowed, but one carrying an error
        // such as blackout does not.
        assertTrue("mediaNotAllowed" in names(ForbiddenException(UUID.randomUUID(), emptyList(), null)))
        assertFalse("mediaNotAllowed" in names(ForbiddenException(UUID.randomUUID(), listOf(ServiceError("blackout")), null)))
        // An unknown code matches no case at all, not even unexpectedError.
        assertTrue(names(exception(ServiceError("no.such.code"))).isEmpty())
    }

    @Test
    fun configuredCasesComeFirstAndUnsupportedFeatureNamesItsFeature() {
        // A configured case comes before the built-in one with the same code, so both names
        // appear, configured first.
        notifier.onNext(listOf(ServiceExceptionCaseMatch("configuredBlock", "account.blocked")))
        assertEquals(listOf("configuredBlock", "accountBlocked"), names(exception(ServiceError("account.blocked"))))
        // Pushing an empty list removes the configured cases again.
        notifier.onNext(emptyList())
        assertEquals(listOf("accountBlocked"), names(exception(ServiceError("account.blocked"))))

        // For client.unsupported-feature the description becomes the case name, here downloads,
        // and nothing is logged.
        assertEquals(listOf("downloads"), names(exception(ServiceError("client.unsupported-feature", "downloads"))))
        assertTrue(logged.isEmpty())
        // Without a description the case falls back to unexpectedError and logs exactly one event
        // with that name.
        assertEquals(listOf("unexpectedError"), names(exception(ServiceError("client.unsupported-feature"))))
        assertEquals("unexpectedError", logged.single().name)
    }

    @Test
    fun caseMatchComparesCodesAndOptionalDescriptions() {
        // Matches when any error's code is in the set; the description is ignored when none is
        // given.
        val codes = ServiceExceptionCaseMatch("any", setOf("a", "b"))
        assertTrue(codes.isInstance(exception(ServiceError("x"), ServiceError("b", "whatever"))))
        assertFalse(codes.isInstance(exception(ServiceError("c"))))
        // With a description, both code and description must match, so an error with no
        // description fails.
        val described = ServiceExceptionCaseMatch("described", "a", "d")
        assertTrue(described.isInstance(exception(ServiceError("a", "d"))))
        assertFalse(described.isInstance(exception(ServiceError("a"))))
        // A case with neither codes nor a predicate matches nothing.
        assertFalse(ServiceExceptionCaseMatch("none").isInstance(exception(ServiceError("a"))))
        // A custom predicate decides on the whole exception, here true only when there are no
        // errors.
        val predicate = ServiceExceptionCaseMatch("p", customPredicate = { it.errors.isEmpty() })
        assertTrue(predicate.isInstance(exception()))
        assertFalse(predicate.isInstance(exception(ServiceError("a"))))
    }
}
