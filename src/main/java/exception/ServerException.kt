package exception

/**
 * Thrown for an answer whose `success` is false; carries the server's code and message.
 */
class ServerException(val code: Int, val msg: String) : RuntimeException(msg)
