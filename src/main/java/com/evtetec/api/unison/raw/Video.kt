package com.evtetec.api.unison.raw

/** A video. */
class Video
