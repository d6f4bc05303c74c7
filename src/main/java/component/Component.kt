package component

/** A model the component API answers with. */
interface ComponentModel

/** A component of a feed: its [type] names what its [data] holds. */
interface Component<T> : ComponentModel {
    val type: String
    val data: T
}
