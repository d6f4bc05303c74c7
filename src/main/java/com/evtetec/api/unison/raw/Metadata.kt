package com.evtetec.api.unison.raw

/** The metadata of a piece of content. */
class Metadata
