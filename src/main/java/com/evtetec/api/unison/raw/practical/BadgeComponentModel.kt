package com.evtetec.api.unison.raw.practical

/** A badge. */
class BadgeComponentModel
