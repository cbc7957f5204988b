// Stands for the root message class of ML Kit's logging protos (shaded), the type ProtobufEncoderRegistry encodes.
package app.engine;

public class ProtoMessage {
}
