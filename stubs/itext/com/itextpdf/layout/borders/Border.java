/*
 * Stands in for iText's Border (iText is under the AGPL and is not used here).
 */
package com.itextpdf.layout.borders;

public abstract class Border {
	public static final Border NO_BORDER = null;

	private final float width;

	protected Border(float width) {
		this.width = width;
	}

	public float getWidth() {
		return width;
	}
}
