package collectionutils

/** The first element; throws NoSuchElementException when [list] is empty. */
fun <T> firstElement(list: List<T>): T = list.first()
