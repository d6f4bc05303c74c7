package com.evtetec.api.unison.raw.componentfeed

/** A section heading a group of cards. */
class GroupCardSection
