package com.evtetec.api.unison.raw

/** What a tap does. */
class Tap
