package com.evtetec.api.unison.entity.blog

/** An entry of a blog. */
class BlogEntry
