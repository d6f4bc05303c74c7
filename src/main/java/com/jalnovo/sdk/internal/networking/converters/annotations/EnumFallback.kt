package com.jalnovo.sdk.internal.networking.converters.annotations

/** Marks the enum constant that stands for values the enum does not know. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EnumFallback
