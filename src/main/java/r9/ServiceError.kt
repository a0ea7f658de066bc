package r9

/**
 * A failure that the server reported, with its error code and message.
 */
class ServiceError(val detail: Detail) {

    class Detail(val code: Int, val message: String?)
}
