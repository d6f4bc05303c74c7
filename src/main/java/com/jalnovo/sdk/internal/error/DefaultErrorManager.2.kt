package com.jalnovo.sdk.internal.error

/**
 * Codes grouped as price-order unavailable; any other code falls outside this group.
 */
private val PRICE_ORDER_UNAVAILABLE_CODES = listOf(
    "price.order.106",
    "price.order.107",
    "price.order.108",
    "price.order.109",
    "price.order.114",
    "price.order.115"
)
