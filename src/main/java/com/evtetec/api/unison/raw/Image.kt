package com.evtetec.api.unison.raw

/** An image. */
class Image
