package model

/** How a body of text behaves, chosen by its `type`. */
interface Behavior
