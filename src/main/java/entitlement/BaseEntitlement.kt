package entitlement

/** An entitlement, known by its code. */
abstract class BaseEntitlement(val entitlementCode: String)
