package com.evtetec.api.unison.raw

/** A thumbnail image. */
class Thumbnail
