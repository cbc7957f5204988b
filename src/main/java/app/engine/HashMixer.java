package app.engine;

public abstract class HashMixer {
   // Multiply, rotate and multiply again to spread the bits of the input.
   public static int scrambleHash(int value) {
      // Products are computed in long and then truncated, which matches wrapping int
      // multiplication.
      return (int)(0x1B873593L * (long)Integer.rotateLeft((int)((long)value * (long)-862048943), 15));
   }
}
