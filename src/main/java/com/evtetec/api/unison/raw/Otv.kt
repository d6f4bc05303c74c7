package com.evtetec.api.unison.raw

/** An affiliate's OTV entry. */
class Otv
