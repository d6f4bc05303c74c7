package com.evtetec.api.unison.raw.visualeffect

/** A visual effect of a carousel. */
class VisualEffect
