package com.evtetec.api.unison.raw.componentfeed

/** A badge telling when content is available. */
class AvailabilityBadge
