package com.evtetec.api.unison.raw.elections

/** A paragraph of election text. */
class Paragraph
