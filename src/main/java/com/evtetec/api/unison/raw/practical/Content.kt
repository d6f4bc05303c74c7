package com.evtetec.api.unison.raw.practical

/** An element of a stack. */
class Content
