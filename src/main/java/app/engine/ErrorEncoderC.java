/*
 * ChainInvoker that never encodes: encode always throws the EncoderSupport.unsupported error for
 * the value. The static block, run once at class load, seals six nested ProtobufField property
 * maps, tagged from 1 innermost to 6 outermost.
 */
package app.engine;

import encoders.ChainInvoker;
import support.EncoderSupport;

public final class ErrorEncoderC implements ChainInvoker {

	public static final ErrorEncoderC INSTANCE = new ErrorEncoderC();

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
																				EncoderSupport.mapOf(ProtobufField.class,
																						EncoderSupport.withTag(
																								EncoderSupport.mapOf(ProtobufField.class, new ProtobufTagAnnotation(1)),
																								2)),
																				3)),
																4)),
												5)),
								6)));
	}

	/**
	 * Throws for every input; the context argument is ignored.
	 */
	@Override
	public final void encode(Object value, Object context) {
		throw EncoderSupport.unsupported(value);
	}
}
