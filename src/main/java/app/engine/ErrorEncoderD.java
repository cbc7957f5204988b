/*
 * ChainInvoker whose encode always throws EncoderSupport.unsupported for the value. Its static
 * block seals four nested ProtobufField property maps tagged 1 through 4, innermost first.
 */
package app.engine;

import encoders.ChainInvoker;
import support.EncoderSupport;

public final class ErrorEncoderD implements ChainInvoker {

	public static final ErrorEncoderD INSTANCE = new ErrorEncoderD();

	static {
		EncoderSupport.seal(
				EncoderSupport.mapOf(ProtobufField.class,
						EncoderSupport.withTag(
								EncoderSupport.mapOf(ProtobufField.class,
										EncoderSupport.withTag(
												EncoderSupport.mapOf(ProtobufField.class,
														EncoderSupport.withTag(
																EncoderSupport.mapOf(ProtobufField.class, new ProtobufTagAnnotation(1)),
																2)),
												3)),
								4)));
	}

	/**
	 * No value is ever encoded here.
	 */
	@Override
	public final void encode(Object value, Object context) {
		throw EncoderSupport.unsupported(value);
	}
}
