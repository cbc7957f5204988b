// Stands for Flutter's BinaryMessenger.BinaryReply (R8 name v1.f_2).
package v1;

public interface f_2 extends messaging.BinaryMessenger.BinaryReply {
}
