package com.evtetec.api.unison.raw

/** The style of a span of text. */
class FormattedTextSpanStyle
