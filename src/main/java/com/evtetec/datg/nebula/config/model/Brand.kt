package com.evtetec.datg.nebula.config.model

/** The station brand an app build is made for, known by its lower-case [id] ("wabc"). */
data class Brand(val id: String) {
    companion object {
        fun getBrandFromString(brand: String): Brand = Brand(brand.trim().lowercase())
    }
}
