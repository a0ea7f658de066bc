/*
 * Same as ObjectRequest: a TypeCapture subclass whose captured type is Any.
 */
package app.ui.helper

import reflect.TypeCapture

class ObjectResponse : TypeCapture<Any>()
