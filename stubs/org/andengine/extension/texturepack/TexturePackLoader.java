package org.andengine.extension.texturepack;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepack.exception.TexturePackParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import android.content.res.AssetManager;

/**
 * Stand-in for the TexturePack extension's TexturePackLoader: reads a TexturePacker XML from the
 * assets, its {@code texture} element naming the atlas image and each {@code textureregion} giving
 * an id and a rectangle.
 */
public class TexturePackLoader {
	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
	}

	public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final ITexture[] texture = new ITexture[1];
		try (InputStream in = mAssetManager.open(pAssetBasePath + pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) throws SAXException {
					try {
						if (pQName.equals("texture")) {
							texture[0] = new AssetBitmapTexture(mTextureManager, mAssetManager, pAssetBasePath + pAttributes.getValue("file"));
						} else if (pQName.equals("textureregion")) {
							// Only id and rectangle are read for a region, unlike the extension's
							// parser, which also reads attributes such as rotation and trimming.
							library.put(Integer.parseInt(pAttributes.getValue("id")), new TextureRegion(texture[0], value(pAttributes, "x"),
									value(pAttributes, "y"), value(pAttributes, "width"), value(pAttributes, "height")));
						}
					} catch (final Exception e) {
						throw new SAXException(e);
					}
				}
			});
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(library);
	}

	private static float value(final Attributes pAttributes, final String pName) {
		return Float.parseFloat(pAttributes.getValue(pName));
	}
}
