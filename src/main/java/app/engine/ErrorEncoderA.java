/*
 * ChainInvoker whose encode always throws the EncoderSupport.unsupported error for the value. Its
 * static block seals nested ProtobufField property maps tagged 1 through 3.
 */
package app.engine;

import encoders.ChainInvoker;
import support.EncoderSupport;

public final class ErrorEncoderA implements ChainInvoker {

	/**
	 * Shared instance; loading the class runs the static block first.
	 */
	public static final ErrorEncoderA INSTANCE = new ErrorEncoderA();

	static {
		EncoderSupport.seal(
				EncoderSupport.mapOf(ProtobufField.class,
						EncoderSupport.withTag(
								EncoderSupport.mapOf(ProtobufField.class,
										EncoderSupport.withTag(
												EncoderSupport.mapOf(ProtobufField.class, new ProtobufTagAnnotation(1)),
												2)),
								3)));
	}

	@Override
	public final void encode(Object value, Object context) {
		throw EncoderSupport.unsupported(value);
	}
}
