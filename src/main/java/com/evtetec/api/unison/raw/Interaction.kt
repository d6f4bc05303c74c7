package com.evtetec.api.unison.raw

/** An action a component offers. */
class Interaction
