// Stand-in for the outside library com.jalvivik.core (networking): an HTTP response with the body its
// handler made of it.
package com.jalvivik.core.networking

class Response<T>(val raw: okhttp3.Response, val body: T)
