package com.evtetec.api.unison.entity.layout

/** A display option an action bar item offers. */
class DisplayOption
