package fastcast

import com.evtetec.fastcast.messages.incoming.ServerMessage

/**
 * An update received over fastcast: the message as the server sent it.
 */
data class FastcastUpdate(val message: Message) {

    internal constructor(serverMessage: ServerMessage) :
        this(Message(Message.Type.valueOf(serverMessage.operation.name), serverMessage.payload))

    /** [type] is the message's operation; [body] its payload, if any. */
    data class Message(val type: Type, val body: String?) {

        /** The fastcast operations, as in the wire's Operation. */
        enum class Type { CONNECT, SUBSCRIBE, UNSUBSCRIBE, PUSH, HEARTBEAT, UNKNOWN }
    }
}
