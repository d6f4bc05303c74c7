package component

/** The `type` of a component as the API names it. */
enum class ComponentType(val apiValue: String) {
    Heading("heading"),
    PullQuote("pullQuote"),
    Title("title"),
    Contributors("contributors"),
    Note("note"),
    Group("group"),
    ArticleImage("image"),
    Content("content"),
    Date("date"),
    Dek("dek"),
    Node("node"),
    Body("body"),
    Byline("byline"),
    WebView("webView"),
    Invalid("invalid")
}
