package com.evtetec.api.unison.raw

/** An inline action. */
class Inline
