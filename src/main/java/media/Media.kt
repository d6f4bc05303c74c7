package media

/** A media item of the content API: its id, titles and image. */
data class Media(
    val id: String,
    val details: Details? = null,
    val image: Image? = null
) {
    data class Details(val title: String? = null, val subtitle: String? = null)

    data class Image(val url: String? = null)
}
