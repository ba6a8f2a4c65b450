package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Text: keeps its characters; nothing is drawn. */
public class Text extends Entity {
	private final CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The font is dropped; AndEngine's Text lays out its glyphs with it.
		super(pX, pY);
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}
}
