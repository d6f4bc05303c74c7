package feed

/** A feed of components, as the component API answers it. */
interface FeedResponse
