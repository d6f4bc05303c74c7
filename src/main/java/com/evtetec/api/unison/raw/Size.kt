package com.evtetec.api.unison.raw

/** A size. */
class Size
