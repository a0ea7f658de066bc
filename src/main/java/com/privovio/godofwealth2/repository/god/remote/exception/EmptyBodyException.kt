package com.privovio.godofwealth2.repository.god.remote.exception

/**
 * A successful response from the god-app server that carries no body.
 */
class EmptyBodyException : Exception("Empty response body")
