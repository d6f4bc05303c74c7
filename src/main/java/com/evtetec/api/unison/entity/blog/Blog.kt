package com.evtetec.api.unison.entity.blog

/** A blog. */
class Blog
