package com.evtetec.api.unison.raw.elections

/** The recent projections of an election. */
class RecentProjections
