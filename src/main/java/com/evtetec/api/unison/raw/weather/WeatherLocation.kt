package com.evtetec.api.unison.raw.weather

/** The location of a weather report. */
class WeatherLocation
