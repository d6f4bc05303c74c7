package com.evtetec.api.unison.raw

/** A gallery of content. */
class GalleryContent
