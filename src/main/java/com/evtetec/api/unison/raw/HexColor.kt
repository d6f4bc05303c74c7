package com.evtetec.api.unison.raw

/** A colour. */
class HexColor
