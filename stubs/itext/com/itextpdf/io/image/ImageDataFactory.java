/*
 * Stands in for iText's ImageDataFactory (iText is under the AGPL and is not used here): OpenPDF
 * reads the image.
 */
package com.itextpdf.io.image;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class ImageDataFactory {

	public static com.lowagie.text.Image create(String filename) throws MalformedURLException {
		return create(new File(filename).toURI().toURL());
	}

	public static com.lowagie.text.Image create(URL url) {
		try {
			return com.lowagie.text.Image.getInstance(url);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
