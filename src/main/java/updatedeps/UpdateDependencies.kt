package updatedeps

/** What the update screen needs from the app besides its helper; nothing more so far. */
class UpdateDependencies
