package events

/** The user changed their marketing privacy consent. */
object PrivacyChangedEvent
