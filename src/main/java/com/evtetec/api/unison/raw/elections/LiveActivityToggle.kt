package com.evtetec.api.unison.raw.elections

/** A toggle for following an election live. */
class LiveActivityToggle
