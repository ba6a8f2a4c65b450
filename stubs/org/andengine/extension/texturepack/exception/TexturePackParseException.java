package org.andengine.extension.texturepack.exception;

/** Stand-in for the TexturePack extension's TexturePackParseException. */
public class TexturePackParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
