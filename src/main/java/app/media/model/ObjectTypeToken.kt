package app.media.model

import reflection.GenericType

/**
 * The type argument is Any, so no element type is fixed.
 */
internal class ObjectTypeToken : GenericType<Any>()
