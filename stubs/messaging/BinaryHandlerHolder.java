// Stands for Flutter's DartMessenger.HandlerInfo: the handler registered for one channel.
package messaging;

public final class BinaryHandlerHolder {
    public final BinaryMessenger.BinaryMessageHandler handler;

    public BinaryHandlerHolder(BinaryMessenger.BinaryMessageHandler handler) {
        this.handler = handler;
    }
}
