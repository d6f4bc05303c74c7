package com.evtetec.api.unison.raw

/** A menu action. */
class Menu
