package com.evtetec.api.unison.raw.componentfeed

/** Paging of a component feed. */
class PageInfo
