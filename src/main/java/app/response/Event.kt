package app.response

/**
 * Marker for what the response states hand on: a state (Result) or an identified request
 * (Identifiable).
 */
interface Event
