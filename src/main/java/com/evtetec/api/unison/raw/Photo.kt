package com.evtetec.api.unison.raw

/** A photo. */
class Photo
