/*
 * Builds a PDF surge-immunity test report with iText's layout API and opens it in the desktop
 * viewer. GenerateReport runs the sequence: a title page of test details, then a page with one row
 * per test step, then a footer stamped onto every finished page, then closing the document. The
 * steps table stops at the row where the completed-shot count runs out. Static getCell and
 * getHeader helpers build every cell and footer line, so text size and borders are set in one
 * place.
 */
package com.soldaza.surgegen.pcapp;

import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.borders.SolidBorder;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.TextAlignment;
import com.itextpdf.layout.property.UnitValue;
import com.itextpdf.layout.property.VerticalAlignment;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class PDFReporter {
	private static final String TITLE = " EMC Surge Immunity Test Report ";
	private static final String MOB_LBL = "   ";
	private static final String MOB_LBL_NUMBER = " ";
	private static final String PREPARED_BY = "Prepared By";
	private static final String COMPANY_NAME = " Examplecorp ";
	private static final String MACHINE_MODEL = " Surge Generator (SG600C) ";
	
	private static final String lblCompliance = "Standard";
	private static final String lblIEC6100045 = "IEC/EN 61000-4-5";
	private static final String lblTestSequence = "Test Sequence";	
	private static final String lblPreConditions = "Pre Conditions";	
	private static final String lblProductNameModel = "Product Name/Model";
	private static final String lblTestDateTime = "Date/Time of Test";
	private static final String lblTesterName = "Tested By";
	private static final String lblTestedOn = "Tested on Equipment \n(Make and Model)";
	private static final String lblTestResult = "Test Result";
	private static final String lblTestRemark = "Result Remark";
	
	
	public static final Font SMALL_BOLD = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.BOLD);
	public static final Font NORMAL_FONT = new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.NORMAL);
	public static final int TABLE_FONT = 10;
	public static final Font LARGE_BOLD = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD);
	public static final Font LARGE_FONT = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.NORMAL);
	
	public static final String PDF_EXTENSION = ".pdf";
	
	
	
	/**
	 * Solid border of the given width; getCell uses it for any non-zero border size.
	 */
	public static Border getBorderBox(int width)
	{			
		return new SolidBorder(width);
	}
			
	/**
	 * Output name is the reports location, then TITLE with its surrounding spaces, then the
	 * current epoch milliseconds, then ".pdf", so each run writes a new file. The viewer is
	 * launched only if the file exists after close. Only the DocumentException and
	 * FileNotFoundException paths are caught and printed; nothing is returned to the caller.
	 */
	public void GenerateReport(String testSequence, String productName, String preconditions, 
			String testerName, String dateTime, boolean result, List<DataObject> dataObjList,
			int completedShots, String testRemark) 
	{
		PdfDocument pdfdocument = null;
		Document simpledocument = null;
		PdfWriter writer = null;
		try {
			String fileNameWithLoc = SurgeGeneratorPCApp.getReportsLoc()+TITLE
						+System.currentTimeMillis()+PDF_EXTENSION;
			
			writer = new PdfWriter(fileNameWithLoc);
			pdfdocument = new PdfDocument(writer);
			
			// The false argument turns off immediate flushing, which keeps every page in memory.
			// addFooterOfEachPage needs this to draw on earlier pages once all content has been
			// laid out.
			simpledocument = new Document(pdfdocument,PageSize.A4,false);
			
			addTitlePage(simpledocument, testSequence, productName, 
					 preconditions, testerName, dateTime, writer, result,
					 testRemark);
			addContentPages(simpledocument, writer,dataObjList, completedShots);
			// Must run after both content methods so the page count is final and every page gets a
			// footer.
			addFooterOfEachPage(pdfdocument, simpledocument);
			simpledocument.close();
			
			File file = new File(fileNameWithLoc);
		    if (file.exists())
		    {
		    	try {
					Desktop.getDesktop().open(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
		    
		} catch (DocumentException | FileNotFoundException e) 
		{			
			e.printStackTrace();
			System.out.println("FileNotFoundException occurs.."+e.getMessage());
		} finally {
			// Closing the document closes the file too; a report that failed part way is released here.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	
	}
	
	
	/**
	 * Starts a new page, then a bordered seven-column table at 90% width: a grey title cell, a
	 * header row, and one row per DataObject in list order. An empty list gives a header-only
	 * table.
	 */
	public static void addContentPages(Document simpledocument, PdfWriter writer,
			List<DataObject> dataObjList,int noOfCompletedShots) 
	{
		AreaBreak areaBreak = new AreaBreak();
		simpledocument.add(areaBreak);		
		Table tablePage = new Table(UnitValue.createPercentArray(
			    new float[]{1, 1, 1, 1, 1, 1, 1}));
		tablePage.setWidth(UnitValue.createPercentValue(90));
		tablePage.setHorizontalAlignment(HorizontalAlignment.CENTER);
		tablePage.setTextAlignment(TextAlignment.CENTER);		
		tablePage.addCell(getCell("Test Results", 12, TABLE_FONT, 0).setBackgroundColor(ColorConstants.GRAY,0.5f));
		tablePage.addCell(getCell("Sequence Number", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.GRAY,0.35f));
		tablePage.addCell(getCell("Voltage", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.GRAY,0.35f));
		tablePage.addCell(getCell("Polarity", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.GRAY,0.35f));
		tablePage.addCell(getCell("Coupling", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.GRAY,0.35f));
		tablePage.addCell(getCell("Sync Mode", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.GRAY,0.35f));	
		tablePage.addCell(getCell("Timer", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.GRAY,0.35f));	
		tablePage.addCell(getCell("No of Pulses", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.GRAY,0.35f));	
		
		// Running balance of completed shots, reduced by each row's shot count.
		int tempNumberCompShots = noOfCompletedShots;
		int origTempNoCompShots;
		
		for (DataObject object : dataObjList) {
			
			tablePage.addCell(getCell(object.getSequenceNumber()+"", 1, TABLE_FONT, 1));
			tablePage.addCell(getCell(object.getVoltage()+"", 1, TABLE_FONT, 1));
			tablePage.addCell(getCell(object.getPolarity()+"", 1, TABLE_FONT, 1));
			tablePage.addCell(getCell(object.getCouplingMode()+"", 1, TABLE_FONT, 1));
			tablePage.addCell(getCell(object.getSyncMode()+"", 1, TABLE_FONT, 1));			
			tablePage.addCell(getCell(object.getTimer()+"", 1, TABLE_FONT, 1));	
			
			// The row where the completed shots run out shows only the remaining count and ends the table
			origTempNoCompShots = tempNumberCompShots;
			tempNumberCompShots = tempNumberCompShots - object.getNoOfShots();
			// Trace with 7 completed shots and two 5-shot rows: row one leaves 2 and shows 5; row
			// two goes to -3, so it shows the remaining 2 and the loop ends. With 5 completed
			// shots, the second row still appears, showing 0. With 10 or more, every row shows its
			// own count.
			if (tempNumberCompShots < 0) {
				tablePage.addCell(getCell(origTempNoCompShots + "", 1, TABLE_FONT, 1));
				
				break;
			} else {
				tablePage.addCell(getCell(object.getNoOfShots() + "", 1, TABLE_FONT, 1));
			}
		}		
		tablePage.setBorder(getBorderBox(1));
		simpledocument.add(tablePage);				
	}

	/**
	 * Lays out the first page. The logo comes from the images folder, and only a
	 * MalformedURLException is caught while loading it. Then come spacer tables and a 75%-wide
	 * two-column table of labels and values.
	 */
	public void addTitlePage(Document simpledocument, String testSequence, String productName, 
							 String preconditions, String testerName, String dateTime,
							 PdfWriter writer, boolean result, String testRemark) 
													 throws DocumentException 
	{
	
		try {
			Image logoImage = new Image(ImageDataFactory.create(SurgeGeneratorPCApp.getImagesLoc()+"/company_logo.png"));	
			logoImage.setHorizontalAlignment(HorizontalAlignment.CENTER);		
			simpledocument.add(logoImage);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		// This table gets no cells before it is added.
		Table tableFirstAddressTable = new Table(UnitValue.createPercentArray(
			    new float[]{1, 1}));
		tableFirstAddressTable.setWidth(UnitValue.createPercentValue(75));
		tableFirstAddressTable.setHorizontalAlignment(HorizontalAlignment.CENTER);
		
		tableFirstAddressTable.setTextAlignment(TextAlignment.CENTER);	
		
		tableFirstAddressTable.setBorder(Border.NO_BORDER);
		
		simpledocument.add(tableFirstAddressTable);
		
		// Two full-width rows of size-25 blank text act as vertical spacing below the logo.
		Table blankTable = new Table(UnitValue.createPercentArray(
			    new float[]{1, 1}));
		blankTable.setWidth(UnitValue.createPercentValue(75));
		blankTable.setHorizontalAlignment(HorizontalAlignment.CENTER);
		blankTable.setTextAlignment(TextAlignment.CENTER);		
		blankTable.addCell(getCell(" \n", 2, 25, 0));
		blankTable.addCell(getCell(" \n", 2, 25, 0));
		blankTable.setBorder(Border.NO_BORDER);
		
		simpledocument.add(blankTable);
		
		Table tableFirstPage = new Table(UnitValue.createPercentArray(
			    new float[]{1, 1}));
		tableFirstPage.setWidth(UnitValue.createPercentValue(75));
		tableFirstPage.setHorizontalAlignment(HorizontalAlignment.CENTER);
		tableFirstPage.setTextAlignment(TextAlignment.CENTER);			
		tableFirstPage.addCell(getCell(" ", 2, 25, 0));
		tableFirstPage.addCell(getCell(" ", 2, 25, 0));
		tableFirstPage.addCell(getCell(TITLE, 2, TABLE_FONT, 1).setBackgroundColor(ColorConstants.CYAN,0.3f).setFontColor(ColorConstants.BLACK));
		
		tableFirstPage.addCell(getCell(lblCompliance, 1, TABLE_FONT, 1));
		tableFirstPage.addCell(getCell(lblIEC6100045, 1, TABLE_FONT, 1,true));
		
		tableFirstPage.addCell(getCell(lblProductNameModel, 1, TABLE_FONT, 1));
		tableFirstPage.addCell(getCell(productName, 1, TABLE_FONT, 1));		
		
		tableFirstPage.addCell(getCell(lblTestDateTime, 1, TABLE_FONT, 1));		
		tableFirstPage.addCell(getCell(dateTime, 1, TABLE_FONT, 1));
		
		tableFirstPage.addCell(getCell(lblPreConditions, 1, TABLE_FONT, 1));		
		tableFirstPage.addCell(getCell(preconditions, 1, TABLE_FONT, 1));
					
		tableFirstPage.addCell(getCell(lblTestSequence, 1, TABLE_FONT, 1));		
		tableFirstPage.addCell(getCell(testSequence, 1, TABLE_FONT, 1));

		tableFirstPage.addCell(getCell(lblTesterName, 1, TABLE_FONT, 1));
		tableFirstPage.addCell(getCell(testerName, 1, TABLE_FONT, 1));
		
		tableFirstPage.addCell(getCell(lblTestedOn, 1, TABLE_FONT, 1));
		tableFirstPage.addCell(getCell(COMPANY_NAME+MACHINE_MODEL, 1, TABLE_FONT, 1));
		
		tableFirstPage.addCell(getCell(lblTestResult, 1, TABLE_FONT, 1));
		// The result cell reads Passed on half-opacity green when true and Failed on half-opacity
		// red otherwise.
		if(result == true)
			tableFirstPage.addCell(getCell("Passed", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.GREEN,0.5f));
		else
			tableFirstPage.addCell(getCell("Failed", 1, TABLE_FONT, 1).setBackgroundColor(ColorConstants.RED,0.5f));
		
		tableFirstPage.addCell(getCell(lblTestRemark, 1, TABLE_FONT, 1));
		tableFirstPage.addCell(getCell(testRemark, 1, TABLE_FONT, 1));
		
		// Twenty-five borderless full-width blank rows pad out the rest of the title page.
		for(int i=0; i<25; i++) {
			tableFirstPage.addCell(getCell(" ", 2, TABLE_FONT, 0));
		}
		
		tableFirstPage.setBorder(Border.NO_BORDER);
		
		simpledocument.add(tableFirstPage);
	}
	
	
	/**
	 * Draws on each page from 1 to the page count, so pages must still be unflushed. An image from
	 * the classpath resource "cl88" is placed at 25% scale and 30% opacity, with two centred lines
	 * of text below it.
	 */
	public void addFooterOfEachPage(PdfDocument pdfdocument, 
							Document simpledocument) {
		
		float x,y;
		for (int i=1; i<=simpledocument.getPdfDocument().getNumberOfPages(); i++) 
	    {	    		    	
	    	Image imgSoldaza;
			// On A4, width is 595 points and bottom is 0, so y starts at 20.
			Rectangle pageSize = simpledocument.getPdfDocument().getPage(i).getPageSize();
			x = pageSize.getWidth();
			y = pageSize.getBottom()+20;
			
			imgSoldaza = new Image(ImageDataFactory.create(this.getClass().getClassLoader()
				    .getResource("cl88"))); 
			imgSoldaza.setHorizontalAlignment(HorizontalAlignment.RIGHT); 
			imgSoldaza.scale(0.25f,0.25f);
			imgSoldaza.setOpacity(0.3f);
			
			// Fixed position on page i; on A4 the image sits at x 395, y 80.
			imgSoldaza.setFixedPosition(i, x-200, y+60);
			simpledocument.add(imgSoldaza);
			
			// Halving the width centres the text; on A4 x becomes 297.5.
			x = x/2;
			
			// The first line sits at y+20 and the second line at y. On A4 these are 40 and 20
			// points above the bottom edge.
			simpledocument.showTextAligned(getHeader("Examplecorp Labs  |  www.examplecorp.example ",12),
							x, y+20, i, TextAlignment.CENTER, VerticalAlignment.MIDDLE, 0);
			
			simpledocument.showTextAligned(getHeader("This is a computer generated report repoduction or "+
								"tampering results of this report is strictly prohibited.", 10),
								x, y,
								i, TextAlignment.CENTER, VerticalAlignment.MIDDLE, 0);
		}
	}
	
	/**
	 * Helvetica text in grey on translucent cyan, with height set to fontsize+9; for example, size
	 * 12 gives a 21-point box. If the font cannot be created, it returns plain black size-14 text
	 * instead.
	 */
	public static Paragraph getHeader(final String companyHeader, final int fontsize) {
		try {
			return new Paragraph(companyHeader)
					.setFont(PdfFontFactory.createFont("Helvetica"))
					.setFontSize(fontsize)
					.setFontColor(ColorConstants.GRAY)
					.setBackgroundColor(ColorConstants.CYAN,0.3f)
					.setVerticalAlignment(VerticalAlignment.MIDDLE)
					.setHeight(fontsize+9);
		} catch (IOException e) {
			e.printStackTrace();
			return new Paragraph(companyHeader).setFontSize(14).setFontColor(ColorConstants.BLACK);
		}		
	}
	
	/**
	 * Same as the four-argument version, but the cell is bold when setBold is true.
	 */
	public static Cell getCell(final String text, final int colspan, final int fontSize, final int borderSize, boolean setBold){
		if(setBold==false)
			return getCell(text, colspan, fontSize, borderSize);
		return getCell(text, colspan, fontSize, borderSize).setBold();				
	}
	
	/**
	 * Cell one row high spanning colspan columns. A borderSize of 0 gives no border; any other
	 * value gives a solid border of that width.
	 */
	public static Cell getCell(final String text, final int colspan, final int fontSize, final int borderSize) 
	{
		if(borderSize == 0) 
		{
			return new Cell(1,colspan).add(new Paragraph(text)).setFontSize(fontSize).setBorder(Border.NO_BORDER);
		} 
		else 
		{		
			return new Cell(1,colspan).add(new Paragraph(text)).setFontSize(fontSize).setBorder(getBorderBox(borderSize));
		}
	}

	/**
	 * Same as the four-argument version, but with an explicit row span.
	 */
	public static Cell getCell(final String text, final int rowspan, 
						final int colspan, final int fontSize, 
							final int borderSize) 
	{
		if(borderSize == 0) 
		{
			return new Cell(rowspan,colspan).add(new Paragraph(text)).setFontSize(fontSize).setBorder(Border.NO_BORDER);
		} 
		else 
		{		
			return new Cell(rowspan,colspan).add(new Paragraph(text)).setFontSize(fontSize).setBorder(getBorderBox(borderSize));
		}
	}
	
	
	/**
	 * Builds two fixed steps under the given suite number, both 1000 V, L-N, Async, timer 20, five
	 * shots and passed. The first step is +ve and the second is -ve.
	 */
	public static List<DataObject> getDataObjectList2(final String testSuitNumber) {
		
		List<DataObject> dataObjList = new ArrayList<>();
		
		DataObject d1 = new DataObject();
		d1.setTestSuiteNumber(testSuitNumber);
		d1.setSequenceNumber(1);
		d1.setCouplingMode("L-N");
		d1.setPolarity("+ve");
		d1.setSyncMode("Async");
		d1.setTimer(20);
		d1.setNoOfShots(5);
		d1.setVoltage(1000);
		d1.setResult(true);
		
		DataObject d2 = new DataObject();
		d2.setTestSuiteNumber(testSuitNumber);
		d2.setSequenceNumber(2);
		d2.setCouplingMode("L-N");
		d2.setPolarity("-ve");
		d2.setSyncMode("Async");
		d2.setTimer(20);
		d2.setNoOfShots(5);
		d2.setVoltage(1000);
		d2.setResult(true);
				
		dataObjList.add(d1);
		dataObjList.add(d2);
		
		return dataObjList;
	}
	
	
}
