package com.jalnovo.sdk.internal.events

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Provides the dispatcher the events SDK re-emits on. */
class CoroutineDispatcherModule {
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
