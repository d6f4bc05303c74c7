package com.evtetec.widget.expandabletext

/** What an [ExpandableTextView] reports when it expands or collapses. */
sealed class ExpandableTextViewEvent {
    object Expanded : ExpandableTextViewEvent()
    object Collapsed : ExpandableTextViewEvent()
}
