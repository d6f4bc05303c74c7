package com.evtetec.api.unison.component

/** The headshot of a pull quote's speaker. */
class Headshot
