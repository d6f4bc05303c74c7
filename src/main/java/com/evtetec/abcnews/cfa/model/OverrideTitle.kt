package com.evtetec.abcnews.cfa.model

/** A title that replaces an embed's own. */
class OverrideTitle
