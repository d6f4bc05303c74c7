package com.evtetec.api.unison.component

/** The byline of an article. */
class Byline
