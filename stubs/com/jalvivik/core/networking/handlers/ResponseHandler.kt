// Stand-in for the outside library com.jalvivik.core (networking): turns the HTTP responses it can
// handle into a value.
package com.jalvivik.core.networking.handlers

import okhttp3.Response

interface ResponseHandler<T> {
    fun canHandle(response: Response): Boolean

    fun handle(response: Response): T
}
