package com.evtetec.api.unison.raw.elections

/** The header of an election. */
class ElectionHeader
