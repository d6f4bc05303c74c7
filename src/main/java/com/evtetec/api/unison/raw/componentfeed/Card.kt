package com.evtetec.api.unison.raw.componentfeed

/** A card of a feed. */
class Card
