package com.evtetec.api.unison.raw.elections

/** The balance of power of an election. */
class BalanceOfPower
