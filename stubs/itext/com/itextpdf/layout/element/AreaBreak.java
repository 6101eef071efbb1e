/*
 * Stands in for iText's AreaBreak (iText is under the AGPL and is not used here): the Document
 * starts a new page where it is added.
 */
package com.itextpdf.layout.element;

public class AreaBreak {
}
