package request

/** The HTTP method of an endpoint. */
enum class RequestType { GET, POST, PUT, DELETE }
