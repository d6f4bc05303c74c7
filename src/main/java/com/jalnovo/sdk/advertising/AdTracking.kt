package com.jalnovo.sdk.advertising

/** Whether the user limited ad tracking. */
enum class LimitAdTrackingEnabled { YES, NO, NOT_SUPPORTED }

/** Whether the user opted out of data sharing for privacy. */
enum class PrivacyOptOut { YES, NO }
