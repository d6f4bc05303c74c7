package com.evtetec.api.unison.raw

/** A link within a text. */
class Link
