package com.evtetec.api.unison.raw.practical

/** A button. */
class ButtonComponentModel
