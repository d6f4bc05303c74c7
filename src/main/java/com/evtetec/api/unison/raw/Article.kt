package com.evtetec.api.unison.raw

/** An article. */
class Article
