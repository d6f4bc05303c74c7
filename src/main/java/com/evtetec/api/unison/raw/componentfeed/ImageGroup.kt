package com.evtetec.api.unison.raw.componentfeed

/** A group of images. */
class ImageGroup
