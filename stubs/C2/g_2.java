// Stands for okhttp3.internal.ws.RealWebSocket (R8 name C2.g_2): field g = the socket's call (cancel), g(opcode, bytes) = send; forwards to okhttp3.WebSocket.
package C2;

public class g_2 {
    public final okhttp3.WebSocket g;

    public g_2(okhttp3.OkHttpClient client, okhttp3.Request request, okhttp3.WebSocketListener listener) {
        // Connects at once through newWebSocket; RealWebSocket's own constructor doesn't.
        this.g = client.newWebSocket(request, listener);
    }

    /** Sends a text (opcode 1) or binary (opcode 2) frame; false once the socket is closing or its queue is full. */
    public boolean g(int opcode, okio.ByteString data) {
        return opcode == 1 ? g.send(data.utf8()) : g.send(data);
    }
}
