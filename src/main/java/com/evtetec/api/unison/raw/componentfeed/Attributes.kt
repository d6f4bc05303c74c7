package com.evtetec.api.unison.raw.componentfeed

/** The attributes of a feed element. */
class Attributes
