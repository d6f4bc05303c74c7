package fastcast

/**
 * An update received over fastcast: the message as the server sent it.
 */
data class FastcastUpdate(val message: Message) {

    /** [type] is the message's operation; [body] its payload, if any. */
    data class Message(val type: Type, val body: String?) {

        enum class Type { PUSH }
    }
}
