/*
 * ChainInvoker that rejects every value: encode throws the EncoderSupport.unsupported error. At
 * class load, the static block passes EncoderSupport.seal five nested ProtobufField property maps,
 * tagged 1 at the innermost level through 5 at the outermost.
 */
package app.engine;

import encoders.ChainInvoker;
import support.EncoderSupport;

public final class ErrorEncoderB implements ChainInvoker {

	public static final ErrorEncoderB INSTANCE = new ErrorEncoderB();

	static {
		EncoderSupport.seal(
				EncoderSupport.mapOf(ProtobufField.class,
						EncoderSupport.withTag(
								EncoderSupport.mapOf(ProtobufField.class,
										EncoderSupport.withTag(
												EncoderSupport.mapOf(ProtobufField.class,
														EncoderSupport.withTag(
																EncoderSupport.mapOf(ProtobufField.class,
																		EncoderSupport.withTag(
																				EncoderSupport.mapOf(ProtobufField.class, new ProtobufTagAnnotation(1)),
																				2)),
																3)),
												4)),
								5)));
	}

	/**
	 * Never writes to the context; encoding always fails with the unsupported error built from the
	 * value.
	 */
	@Override
	public final void encode(Object value, Object context) {
		throw EncoderSupport.unsupported(value);
	}
}
