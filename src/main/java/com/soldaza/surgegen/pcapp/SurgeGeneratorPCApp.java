/*
 * Builds a Swing window that talks to an instrument over a serial link, shows the settings of its
 * five stored programs in a table, and turns one program's settings into a test report through
 * PDFReporter. Device replies arrive as lines of the form address: value, and
 * parseAllDataByProgNumber copies one program's block of addresses into the shared reportDTO,
 * which both the table and the report read. createDataSet expands those settings into report rows
 * by nesting voltage, coupling bit, sync angle and polarity through sync_selection,
 * firing_decision and final_decision. The table is filled by a background worker that does the
 * serial round trips itself and hands each row to the event thread, so reportDTO and the table are
 * changed only there.
 */
package com.soldaza.surgegen.pcapp;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

/**
 * Acts as the one action listener for the connect, report and port controls and for every per-row
 * report button the table adds; actionPerformed tells them apart by event source.
 */
public class SurgeGeneratorPCApp implements ActionListener {

	public static String pathToFileOnDisk = "";
	/**
	 * Set in main from the Reports_loc system property and may be null; getReportsLoc falls back
	 * to a fixed directory when it is null or blank.
	 */
	public static String pathToReportsFileOnDisk = "";
	/**
	 * Set in main from the images_loc system property and may be null; getImagesLoc applies the
	 * same fallback rule.
	 */
	public static String pathToImages = "";
	/**
	 * Window icon, loaded by the constructor before prepareGUI reads it.
	 */
	static ImageIcon FBlogoImg = null;

	private JFrame mainframe;
	private JLabel headerLabel;
	private JLabel headerLabelData;
	private JLabel blankLineLabel = new JLabel(" ");
	private JLabel lblProgramNo = new JLabel(" Program No. ");
	private JLabel lblVoltageStart = new JLabel(" Start Volt ");
	private JLabel lblVoltageStep = new JLabel(" Step Volt ");
	private JLabel lblVoltageStop = new JLabel(" Stop Volt ");
	private JLabel lblPolarity = new JLabel(" Polarity ");
	private JLabel lblCoupling = new JLabel(" Coupling ");
	private JLabel lblSyncMode = new JLabel(" Sync ");
	private JLabel lblTimer = new JLabel(" Timer ");

	private JLabel lblNoOfPulses = new JLabel(" Pulses ");
	private JLabel lblNoOfCompletePulses = new JLabel(" Completed Pulses ");
	private JLabel lblBlankLineLabel = new JLabel(" ");
	/**
	 * Created in showForm, so the button handlers that show and hide it rely on showForm having
	 * run first.
	 */
	private JLabel lblLoading = null;
	private static ImageIcon imgLoading = null;

	/**
	 * Shared by the table loader and every report path; each parse resets and refills it, so it
	 * holds the last program parsed.
	 */
	private ReportDataDTO reportDTO = new ReportDataDTO();
	/**
	 * Row number counter for reports; createDataSet sets it back to zero once all rows are built,
	 * so each report numbers its rows from 1.
	 */
	private int iAtomicSequenceNumber = 0;

	JTextField txtTesterName = new JTextField("", 25);
	JTextField txtProductName = new JTextField("", 25);
	JTextField txtModelName = new JTextField("", 25);
	JTextField txtTestSequence = new JTextField("", 25);
	JTextField txtTestDate = new JTextField("", 25);
	JTextField txtPreconditions = new JTextField("", 25);
	JTextField txtTestRemark = new JTextField("", 25);
	/**
	 * Index of the chosen port in the dropdown; stays -1 when no serial port is found, becomes 0
	 * in main once a port is listed, and follows the dropdown selection after that.
	 */
	static int SelectedPort = -1;
	JComboBox<String> dropdownAvailablePorts = new JComboBox<String>();
	JButton btnConnectMachine = new JButton("Connect Machine"); 
	/**
	 * One serial connection shared by all handlers and by the table worker.
	 */
	static SerialComm sComm = new SerialComm();
	/**
	 * Reused constraints for every cell of dataPanel; values left from the previous cell carry
	 * over, so each add sets gridx and each row sets gridy before adding.
	 */
	GridBagConstraints gbc2 = new GridBagConstraints();
	JButton btnGenReport = new JButton("Generate Report");
 
	Dimension dimPanel = new Dimension(900, 375);
	/**
	 * Preferred size that paintDataPanelHeader gives dataPanel.
	 */
	Dimension dimPanelNew=new Dimension(900, 200);
	JPanel dataPanel = new JPanel();
	JPanel secretCodePanel =new JPanel();

	private JLabel statusLabel;
	private JPanel controlPanel;

	int colPos = -1;// initialized with -1 so the first increment yields 0
	int rowPos = -1;
	int colPos2 = -1;// initialized with -1 so the first increment yields 0
	/**
	 * Row index in dataPanel; the loader sets it to 1 so the first getNextRow2 puts program rows
	 * at row 2, below the title in row 0 and the column headers in row 1.
	 */
	int rowPos2 = -1;
	/**
	 * Cached connection state, refreshed from sComm before each use rather than kept between
	 * events.
	 */
	boolean blnConnected = false;
	private final JLabel lblResult = new JLabel("Result");
	/**
	 * Pass is added first, so index 0 means a passed test in getPDFReport.
	 */
	private final JComboBox<String> combBoxResult = new JComboBox<String>();
	private final JButton btnTestReportUT = new JButton("Test Report UT");

	/**
	 * Program number reported by the device plus one, used by the Connect handler as the first
	 * program shown in the table.
	 */
	private int last_run_number; 
	/**
	 * Program number the Generate Report handler asks the device for, kept in the range 1 to 5.
	 */
	private int last_run_prog; 
	/**
	 * Held by the worker that loads the table, so a second load waits for the first.
	 */
	private final Object loadLock = new Object();

	/**
	 * Rebuilds reportDTO from one program's block of a device dump. Each program owns 256
	 * addresses starting at 1536, so program 1 starts at 1536 and program 3 at 1536 + 2 * 256 =
	 * 2048; the settings sit at offsets 0 to 12 inside that block, and offsets 6, 9 and 11 are not
	 * read. Addresses and values are parsed as decimal integers, so a part that is not a number
	 * throws NumberFormatException.
	 */
	public void parseAllDataByProgNumber(int progNumber, List<String> lstDataBuffCopy) {

		int offset = 1536 + (progNumber - 1) * 256;
		// Reset first so that a setting whose address is missing from the dump keeps the reset
		// value instead of the previous program's value.
		reportDTO.resetData();
		String[] s;
		System.out.println(offset);
		System.out.println(lstDataBuffCopy);
		// each entry has the form "address: value"
		for (String strTempData : lstDataBuffCopy) {
			// Lines without a colon are skipped; with more than one colon only the first two parts
			// are used.
			if (strTempData.contains(":")) {
				s = strTempData.trim().split(":");
				s[0] = s[0].trim();
				s[1] = s[1].trim();
				if (Integer.valueOf(s[0]) == offset) {
					reportDTO.setStartVoltage(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 1) {
					reportDTO.setStepVoltage(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 2) {
					reportDTO.setStopVoltage(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 3) {
					reportDTO.setCoupling(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 4) {
					reportDTO.setSynchronization(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 5) {
					reportDTO.setSpecificAngle(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 7) {
					reportDTO.setPolarity(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 8) {
					reportDTO.setTimer(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 10) {
					reportDTO.setShots(Integer.valueOf(s[1]));
				} else if (Integer.valueOf(s[0]) == offset + 12) {
					reportDTO.setNumberOfOperationCompleted(Integer.valueOf(s[1]));
				}
			}
		}
		System.out.println(reportDTO);
	}

	/**
	 * Builds the report rows from the given settings and passes them to PDFReporter with the
	 * form's text fields and the Pass or Fail choice; product and model are joined with a slash,
	 * so Lamp and X2 become Lamp/X2.
	 */
	private void getPDFReport(ReportDataDTO reportDTO) {
		List<DataObject> lstObject = createDataSet(reportDTO);

		boolean testResultBasedSelection = combBoxResult.getSelectedIndex() == 0;
		PDFReporter pdfReporterInstance = new PDFReporter();
		pdfReporterInstance.GenerateReport(txtTestSequence.getText(), txtProductName.getText() + "/" + txtModelName.getText(),
				txtPreconditions.getText(), txtTesterName.getText(), txtTestDate.getText(), testResultBasedSelection,
				lstObject, reportDTO.getNumberOfOperationCompleted(), txtTestRemark.getText());

	}

	/**
	 * Expands one program into report rows: for each voltage from start to stop in steps, each set
	 * coupling bit adds rows through sync_selection. With start 500, step 500 and stop 1500 the
	 * voltages are 500, 1000 and 1500; a coupling of 10 (binary 1010) selects L-N and L-G; sync 20
	 * gives four angles; polarity 3 gives two rows each; so 3 * 2 * 4 * 2 = 48 rows, numbered 1 to
	 * 48.
	 */
	private List<DataObject> createDataSet(ReportDataDTO reportDTO) {
		List<DataObject> lstDataSet = new ArrayList<DataObject>();

		for (int voltage = reportDTO.getStartVoltage(); voltage <= reportDTO.getStopVoltage(); voltage += reportDTO
				.getStepVoltage()) {
			// Bits 3 down to 0 of the coupling value select L-N, N-G, L-G and N-L in that order; a
			// value with none of these four bits set adds no rows for the voltage.
			if ((reportDTO.getCoupling() >> 3 & 0x0001) == 1) { // add L-N to
																// Report
				lstDataSet.addAll(sync_selection(voltage, "L-N", reportDTO));
			}

			if ((reportDTO.getCoupling() >> 2 & 0x0001) == 1) {// add N-G to
																// Report
				lstDataSet.addAll(sync_selection(voltage, "N-G", reportDTO));
			}
			if ((reportDTO.getCoupling() >> 1 & 0x0001) == 1) {// add L-G to
																// Report
				lstDataSet.addAll(sync_selection(voltage, "L-G", reportDTO));
			}
			if ((reportDTO.getCoupling() & 0x0001) == 1) {// add N-L to Report
				lstDataSet.addAll(sync_selection(voltage, "N-L", reportDTO));
			}
			// a zero step would never reach the stop voltage
			if (reportDTO.getStepVoltage() == 0) {
				// With a zero step the loop still runs once, so the report holds only the start
				// voltage.
				break;
			}
		}
		// Resetting after the rows are built makes the next report number its rows from 1 again.
		clearAtomicSequenceNumber();
		System.out.println(lstDataSet);
		return lstDataSet;
	}

	/**
	 * Chooses the firing angles for one voltage and coupling from the sync code: 17 uses the
	 * program's own angle, 18 gives eight angles from 0 to 315 in 45 degree steps, 20 gives 0, 90,
	 * 180 and 270, 24 gives 90 and 270, and any other code gives one row with angle -1.
	 */
	private List<DataObject> sync_selection(int voltage, String coupling_selection, ReportDataDTO reportDTO) {
		List<DataObject> lstDataSet = new ArrayList<DataObject>();

		int selected_sync = reportDTO.getSynchronization();

		switch (selected_sync) {

		case 17:
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, reportDTO.getSpecificAngle(), reportDTO));
			break;

		case 18:
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 0, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 45, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 90, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 135, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 180, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 225, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 270, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 315, reportDTO));
			break;

		case 20:
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 0, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 90, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 180, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 270, reportDTO));
			break;

		case 24:
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 90, reportDTO));
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, 270, reportDTO));
			break;

		default:
			// -1 is the marker that final_decision turns into the text Async.
			lstDataSet.addAll(firing_decision(voltage, coupling_selection, -1, reportDTO));
			break;
		}

		return lstDataSet;
	}

	/**
	 * Polarity 1 yields a -ve row, 2 a +ve row and 3 both, +ve first; any other value yields no
	 * rows, so that voltage, coupling and angle drop out of the report.
	 */
	private List<DataObject> firing_decision(int voltage, String coupling_selection, int angle, ReportDataDTO reportDTO) {
		List<DataObject> lstDataSet = new ArrayList<DataObject>();

		switch (reportDTO.getPolarity()) {
		case 1:
			lstDataSet.addAll(final_decision(voltage, coupling_selection, "-ve", angle, reportDTO));
			break;

		case 2:
			lstDataSet.addAll(final_decision(voltage, coupling_selection, "+ve", angle, reportDTO));
			break;

		case 3:
			lstDataSet.addAll(final_decision(voltage, coupling_selection, "+ve", angle, reportDTO));
			lstDataSet.addAll(final_decision(voltage, coupling_selection, "-ve", angle, reportDTO));
			break;

		default:
			break;
		}

		return lstDataSet;
	}

	/**
	 * Builds exactly one row and takes its number from the shared counter, so rows are numbered in
	 * the order the nested loops reach them.
	 */
	private List<DataObject> final_decision(int voltage, String coupling_selection, String polarity, int angle,
			ReportDataDTO reportDTO) {
		List<DataObject> lstDataSet = new ArrayList<DataObject>();
		DataObject dto = new DataObject();
		dto.setSequenceNumber(getAtomicSequenceNumber());
		dto.setVoltage(voltage);
		dto.setCouplingMode(coupling_selection);
		dto.setPolarity(polarity);
		// Angle -1 prints as Async; any other angle prints as its number followed by a fixed
		// suffix character.
		dto.setSyncMode((angle == -1) ? "Async" : "" + angle + "\ufffd");
		dto.setTimer(reportDTO.getTimer());
		dto.setNoOfShots(reportDTO.getShots());
		// Each row takes its shot count off the DTO's temporary completed counter, which ends
		// lowered by the shots of all rows built.
		reportDTO.setTempnumberOfOperationCompleted(reportDTO.getTempnumberOfOperationCompleted() - reportDTO.getShots());
		lstDataSet.add(dto);
		return lstDataSet;
	}

	/**
	 * Rows are built on the event thread, whichever button started the report.
	 */
	synchronized private int getAtomicSequenceNumber() {
		iAtomicSequenceNumber++;
		return iAtomicSequenceNumber;
	}

	/**
	 * Uses the same monitor as getAtomicSequenceNumber.
	 */
	synchronized private void clearAtomicSequenceNumber() {
		iAtomicSequenceNumber = 0;
	}

	private int getNextRow() {
		rowPos++;
		return rowPos;
	}

	/**
	 * After this the next getNextCol2 returns column 0.
	 */
	private void setZeroCol2() {
		colPos2 = -1;
	}

	/**
	 * Pre-increment: returns the new column, so calls after setZeroCol2 return 0, 1, 2 and so on.
	 */
	private int getNextCol2() {
		colPos2++;
		return colPos2;
	}

	/**
	 * Pre-increment like getNextCol2, so the first call after rowPos2 is set to 1 returns 2.
	 */
	private int getNextRow2() {
		rowPos2++;
		return rowPos2;
	}

	private int getCurrRow() {
		System.out.println("rowPos=" + rowPos);
		return rowPos;
	}

	public ReportDataDTO getReportDTO() {
		return reportDTO;
	}

	/**
	 * The icons are loaded before prepareGUI because it sets the window icon from FBlogoImg; both
	 * come from the class path under the names logo and loading.gif. The controls get their
	 * listener here, while showForm lays them out later.
	 */
	public SurgeGeneratorPCApp() {

		FBlogoImg = new ImageIcon(getClass().getClassLoader().getResource("logo"));
		imgLoading = new ImageIcon(getClass().getClassLoader().getResource("loading.gif"));
		prepareGUI();
		btnConnectMachine.addActionListener(this);
		btnGenReport.addActionListener(this);
		btnTestReportUT.addActionListener(this);
		dropdownAvailablePorts.addActionListener(this);

	}

	/**
	 * Dispatches on the event source. Connect asks the device for its last program and loads the
	 * table in a worker; Generate Report fetches the next program's dump and builds its report;
	 * each table button builds the report for its own program; the dropdown records the chosen
	 * port. Every branch that does not return ends with a revalidate and a repaint.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource().equals(btnConnectMachine)) {
			System.out.println("attempting to Connect machine");
			if(connectSystem()){
				lblLoading.setVisible(true);
				// The reply is the device's last program number as text; an empty reply ends the
				// handler with the loading indicator hidden again.
				String lastData = sComm.sendCommandGetLastData("last_run_prog\n").trim();
				System.out.println("LastData" + lastData);
	
				if (lastData == null) {
					return;
				}
				if (lastData.equals("")) {
					lblLoading.setVisible(false);
					return;
				}
				// The table starts one past the reported program, so a reply of 3 makes program 4
				// the first row; load_all_programs_data clamps the number into 1 to 5.
				last_run_number = Integer.valueOf(lastData);
				// get all data to UI
				last_run_number=last_run_number+1;
				// The old rows are cleared at once so the table stays empty while the worker
				// fetches new ones.
				dataPanel.removeAll();
				mainframe.revalidate();
				// repaint(3000) asks for a repaint within 3000 milliseconds rather than at once.
				mainframe.repaint(3000);
				SwingWorker<Object, Object> swLoadData = new SwingWorker<Object, Object>() {
					@Override
					protected Object doInBackground() throws Exception {
						// Holding loadLock makes the load from a second Connect click wait until
						// the first finishes, so two loads never add rows to the table at the same
						// time.
						synchronized (loadLock) {
							load_all_programs_data(last_run_number);
						}
						return null;
					}
	
					@Override
					protected void done() {
						lblLoading.setVisible(false);
						// lays out the rows added since a report button last did
						mainframe.revalidate();
					}
				};
	
				swLoadData.execute();
			}
		} else if (e.getSource().equals(btnTestReportUT)) {
			// Builds a report for program 1 from the serial object's dummy buffer, with no device
			// round trip.
			generateReport(1, sComm.dummyDataBuffer);
		} else if (e.getSource().equals(btnGenReport)) {
			// Checked before any serial command so that no report is requested without a
			// connection.
			blnConnected = sComm.isConnectionActive();
			if (!blnConnected) {
				// connect machine is not done.
				// Lets pop an error
				JOptionPane.showMessageDialog(null, "Machine not connected", "Report Request",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			lblLoading.setVisible(true);
			System.out.println("Generate Report");
			// One past the device's last program, wrapped into 1 to 5: a reply of 2 asks for
			// Prog3, and a reply of 5 gives 6, which wraps to Prog1. A reply that is not a number
			// throws NumberFormatException here.
			last_run_prog = Integer.valueOf(sComm.sendCommandGetLastData("last_run_prog\n").trim());
			last_run_prog = last_run_prog + 1;

			if ((last_run_prog <= 0) || (last_run_prog >= 6)) {
				last_run_prog = 1;
			}

			System.out.println("getting Prog" + last_run_prog + "\n");
			// The program dump is requested here. done() then parses a copy of it on the event
			// thread, where the table and the other report buttons also use reportDTO.
			final List<String> lstDataBuffCopy = sComm.sendCommandGetInData("Prog" + last_run_prog + "\n");

			// doInBackground does nothing, so done runs on the event thread as soon as the worker
			// finishes; the worker only moves generateReport to a later event.
			SwingWorker<Object, Object> swGenReport = new SwingWorker<Object, Object>() {
				@Override
				protected Object doInBackground() throws Exception {
					return null;
				}

				@Override
				protected void done() {
					generateReport(last_run_prog, lstDataBuffCopy);
					lblLoading.setVisible(false);
				}
			};

			swGenReport.execute();

		} else if (e.getSource() instanceof JFButton) {
			lblLoading.setVisible(true);
			JOptionPane.showMessageDialog(null,
					"Report Downloading. \n"
							+ "Please wait, it may take a few minutes, and the report will open automatically once the download is complete.",
					"Report Request", JOptionPane.INFORMATION_MESSAGE);
			JFButton btn = (JFButton) e.getSource();
			System.out.println("button pressed =" + btn.iProgNumber);
			int progNumberPressed = btn.iProgNumber;
			// The serial request and the report build both run inside this handler on the event
			// thread, after the user closes the modal dialog above.
			generateReport(progNumberPressed, sComm.sendCommandGetInData("Prog".concat(String.valueOf(progNumberPressed)).concat("\n")));
			lblLoading.setVisible(false);
		} else if (e.getSource().equals(dropdownAvailablePorts)) {
			System.out.println("get selected data " + dropdownAvailablePorts.getSelectedIndex());
			// The dropdown index follows the order in which main adds the ports from
			// SerialPort.getCommPorts.
			SelectedPort = dropdownAvailablePorts.getSelectedIndex();
		}
		mainframe.revalidate();
		mainframe.repaint(3000);
	}

	/**
	 * Fills the table with five rows, one serial dump each, starting at last_prog_number and
	 * counting down. Numbers above 5 become 5 and numbers below 1 wrap to 5, so a start of 4 shows
	 * programs 4, 3, 2, 1, 5 and a start of 6 shows 5, 4, 3, 2, 1. Must run off the event thread,
	 * since invokeAndWait cannot be called from it.
	 */
	private void load_all_programs_data(int last_prog_number) throws Exception {
		// The serial round trips run on the calling worker. The table, gbc2, rowPos2 and reportDTO
		// are only touched on the event thread, where the report buttons also use them.
		SwingUtilities.invokeAndWait(() -> {
			// A load that waited for an earlier one clears the rows that it added.
			dataPanel.removeAll();
			// Set to 1 so that the first program row lands at grid row 2.
			rowPos2 = 1;
			paintDataPanelHeader();
		});

		// The clamps are checked on every pass, so after the decrement at the end of the loop the
		// countdown wraps from 1 back to 5.
		for (int iCnt = 1; iCnt < 6; iCnt++) {
			if (last_prog_number > 5) {
				last_prog_number = 5; // as there are 5 prog in micro.Get the
										// data from prog5
			}
			if (last_prog_number < 1) {
				last_prog_number = 5;
			}
			// Copies for the lambda: the row label counts 1 to 5, while the button keeps the real
			// program number.
			final int iRowNo = iCnt, iProgNo = last_prog_number;
			final List<String> lstDataBuffCopy = sComm.sendCommandGetInData("Prog".concat(String.valueOf(last_prog_number)).concat("\n"));
			// Parsing and reading reportDTO happen in the same event, so a report button cannot
			// replace reportDTO between the two.
			SwingUtilities.invokeAndWait(() -> {
				parseAllDataByProgNumber(iProgNo, lstDataBuffCopy);
				// Each row restarts at column 0 and takes the next grid row below the previous
				// program.
				setZeroCol2();
				gbc2.fill = GridBagConstraints.HORIZONTAL;
				gbc2.gridx = getNextCol2();
				gbc2.gridy = getNextRow2();
				gbc2.gridwidth = 1;
				JLabel lblProgNo = new JLabel("" + iRowNo);

				lblProgNo.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblProgNo, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblStartVoltage = new JLabel("" + reportDTO.getStartVoltage());
				lblStartVoltage.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblStartVoltage, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblStepVoltage = new JLabel("" + reportDTO.getStepVoltage());
				lblStepVoltage.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblStepVoltage, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblStopVoltage = new JLabel("" + reportDTO.getStopVoltage());
				lblStopVoltage.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblStopVoltage, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblPolarity = new JLabel(reportDTO.getPolarityString());
				lblPolarity.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblPolarity, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblSync = new JLabel(reportDTO.getSynchronizationString());
				lblSync.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblSync, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblCoupling = new JLabel(reportDTO.getCouplingString());
				lblCoupling.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblCoupling, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblTimer = new JLabel("" + reportDTO.getTimer());
				lblTimer.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblTimer, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblShots = new JLabel("" + reportDTO.getShots());
				lblShots.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblShots, gbc2);

				gbc2.gridx = getNextCol2();
				JLabel lblCompShots = new JLabel("" + reportDTO.getNumberOfOperationCompleted());
				lblCompShots.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
				dataPanel.add(lblCompShots, gbc2);

				gbc2.gridx = getNextCol2();
				// The eleventh cell, under the blank header label; its clicks come back to
				// actionPerformed with a JFButton as source.
				JFButton btnReportGen = new JFButton("Gen Report");
				btnReportGen.setPreferredSize(new Dimension(120, 26));
				btnReportGen.setiProgNumber(iProgNo);
				btnReportGen.addActionListener(this);
				dataPanel.add(btnReportGen, gbc2);
			});

			last_prog_number -= 1;
		}
	}

	/**
	 * Overwrites reportDTO with the chosen program before the report is built, so afterwards
	 * reportDTO holds this program rather than the table's last row.
	 */
	private void generateReport(int progNumber, List<String> lstDataBuffCopy) {

		parseAllDataByProgNumber(progNumber, lstDataBuffCopy);
		getPDFReport(reportDTO);
	}

	/**
	 * Returns true when the link can be used: either it was already open, in which case the device
	 * id is queried and logged, or the user agreed and the port opened. It returns false when the
	 * user declines the reset warning or opening the port fails, and the caller then does nothing
	 * more.
	 */
	private boolean connectSystem() {
		blnConnected = sComm.isConnectionActive();
		if (!blnConnected) {

			int returnMessage = JOptionPane.showConfirmDialog(null,
					"Connecting PC with the instrument may cause machine to reset. \n" + "Do you wish to continue?",
					"Connection request", JOptionPane.YES_NO_OPTION);

			// Closing the dialog counts as declining too, because only YES_OPTION continues.
			if (returnMessage != JOptionPane.YES_OPTION) {
				return false;
			}

			if (!sComm.initSerialComm()) {

				JOptionPane.showMessageDialog(null, "Machine not found. Please check wire connections.",
						"Connection Request", JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
			blnConnected = sComm.isConnectionActive();
			JOptionPane.showMessageDialog(null,
					"Machine is successfully connected. \n" + "Please wait for a few minutes to load the data.",
					"Connection Request", JOptionPane.INFORMATION_MESSAGE);
			
			return true;
		} else {
			String id = sComm.sendCommand("give_id\n");
			System.out.println("Machine id is =" + id);

			JOptionPane.showMessageDialog(null, "Already Connected. \n" + " Loading data from the equipment, please wait.",
					"Connection Request", JOptionPane.INFORMATION_MESSAGE);
			return true;
		}

	}

	/**
	 * Creates the window with its icon and an empty controlPanel that showForm fills later. The
	 * content pane uses a 1 by 1 grid so controlPanel takes the whole window.
	 */
	private void prepareGUI() {
		mainframe = new JFrame("Surge Generator ReportGen 1.0    |    Powered by Soldaza Technologies");

		mainframe.setIconImage(FBlogoImg.getImage());
		mainframe.setSize(1300, 850);
		mainframe.getContentPane().setLayout(new GridLayout(1, 1));
		headerLabelData = new JLabel(" Last Run data ", JLabel.CENTER);
		headerLabelData.setFont(new Font("Serif", Font.BOLD, 20));
		headerLabelData.setBounds(50, 50, 100, 30);

		statusLabel = new JLabel("", JLabel.CENTER);

		statusLabel.setSize(450, 100);

		controlPanel = new JPanel();
		controlPanel.setPreferredSize(new Dimension(1200, 800));

		mainframe.setLocationByPlatform(true);

		
		mainframe.getContentPane().add(controlPanel);

		mainframe.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent windowEvent) {
				// Closing the window ends the JVM, which also ends any table worker still running.
				System.exit(0);
			}
		});
		mainframe.setVisible(true);
	}

	/**
	 * The look and feel and the global font are set before the app is constructed so the new
	 * components pick them up, and showForm runs last to lay out and show the form.
	 */
	public static void main(String[] args) {

		// Either property may be unset, leaving null; getReportsLoc and getImagesLoc handle that
		// case.
		pathToReportsFileOnDisk = System.getProperty("Reports_loc");
		pathToImages = System.getProperty("images_loc");
		System.out.println(pathToFileOnDisk);
		System.out.println(pathToReportsFileOnDisk);
		System.out.println(pathToImages);

		try {
			// Nimbus is taken when found; each installed look and feel listed before it makes the
			// loop try the SeaGlass class instead. Any exception ends the loop and keeps the look
			// and feel last set without error.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				} else {

					UIManager.setLookAndFeel("com.seaglasslookandfeel.SeaGlassLookAndFeel");
				}
			}
		} catch (Exception e) {
			// keep the current look and feel if the requested one is not available
		}

		// Widgets without a font of their own get 18 point Serif; the labels that call setFont
		// keep theirs.
		setUIFont(new FontUIResource("Serif", Font.PLAIN, 18));

		SurgeGeneratorPCApp mainApp = new SurgeGeneratorPCApp();
		// Each serial port adds a dropdown entry of its system name and descriptive name; with no
		// ports the list stays empty and SelectedPort stays -1.
		for (SerialPort sPort : SerialPort.getCommPorts()) {
			SelectedPort = 0;
			System.out.println(sPort.getDescriptivePortName());
			mainApp.dropdownAvailablePorts
					.addItem(sPort.getSystemPortName() + "  --(" + sPort.getDescriptivePortName() + ")");
		}

		mainApp.showForm();
	}

	/**
	 * Walks all UIManager default keys and swaps in the given font only where the current value is
	 * a FontUIResource, leaving other values and fonts set directly on components untouched.
	 */
	public static void setUIFont(FontUIResource f) {
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				UIManager.put(key, f);
			}
		}
	}

	/**
	 * Returns a new date picker with its own model on each call; the properties give the panel its
	 * Today, Month and Year labels.
	 */
	public static JDatePickerImpl getDatePicker() {
		UtilDateModel model = new UtilDateModel();
		Properties prop = new Properties();
		prop.put("text.today", "Today");
		prop.put("text.month", "Month");
		prop.put("text.year", "Year");
		JDatePanelImpl datePanel = new JDatePanelImpl(model, prop);
		return new JDatePickerImpl(datePanel, new DateLabelFormatter());
	}

	/**
	 * Lays out the entry form in panel, stacks it above dataPanel inside controlPanel, then shows
	 * the window again. Must run once before any button is used, since it creates lblLoading,
	 * which the button handlers show and hide.
	 */
	private void showForm() {

		System.out.println("headerLabel= ");
		System.out.println("blankLineLabel= ");
		System.out.println("licenseLineLabel= ");
		System.out.println("blank line 2= ");
		System.out.println("Button1= ");
		System.out.println("txtTesterName= ");
		System.out.println("Product Name= ");
		System.out.println("txtProductName= ");
		System.out.println("Model Name= ");
		System.out.println("txtModelName= ");
		System.out.println("Test Number= ");
		System.out.println("Test Sequence= ");
		System.out.println("Test Date= ");
		System.out.println("Test Date= ");
		System.out.println("Precond= ");
		System.out.println("Test Sequence= ");

		System.out.println("port selection");
		System.out.println("Connect machine");
		System.out.println("Generate Report");


		secretCodePanel.setPreferredSize(dimPanelNew);
		
		GridBagLayout gblSecretCodePnlLayout = new GridBagLayout();
		secretCodePanel.setLayout(gblSecretCodePnlLayout);
		
		GridBagLayout gbl_controlPanel = new GridBagLayout();

		// The control panel has one column and two rows, 480 pixels for the form and 320 for the
		// program table.
		gbl_controlPanel.columnWidths = new int[] { 1282 };
		gbl_controlPanel.rowHeights = new int[] { 480, 320 };
		gbl_controlPanel.columnWeights = new double[] { 0.0, Double.MIN_VALUE };
		gbl_controlPanel.rowWeights = new double[] { 0.0, 0.0 };
		controlPanel.setLayout(gbl_controlPanel);
		headerLabel = new JLabel(" Surge Generator ReportGen ", JLabel.CENTER);
		headerLabel.setFont(new Font("Serif", Font.BOLD, 24));
		headerLabel.setBounds(50, 50, 100, 30);

		lblLoading = new JLabel(imgLoading);
		lblLoading.setVisible(false);
		lblLoading.setFont(new Font("Serif", Font.BOLD, 25));
		lblLoading.setForeground(Color.RED);
		lblLoading.setBounds(50, 50, 100, 30);

		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(900, 500));

		GridBagLayout layout = new GridBagLayout();
		// The form uses three columns: labels in column 0, fields in column 1, and the two report
		// buttons in column 2.
		layout.columnWidths = new int[] {130 ,0, 0};
		layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
		layout.rowHeights = new int[] {40 , 0 , 30 , 0 , 0 , 0 , 0 , 0 , 0 , 0 , 0 , 0 , 0, 0, 0};
		layout.columnWeights = new double[]{0.0, 0.0, 0.0};
		
		panel.setLayout(layout);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		panel.add(headerLabel, gbc);

		GridBagConstraints gbcblankLineLabel = new GridBagConstraints();
		gbcblankLineLabel.insets = new Insets(0, 0, 5, 5);
		gbcblankLineLabel.gridx = 0;
		gbcblankLineLabel.gridy = 1;
		gbcblankLineLabel.gridwidth = 2;
		panel.add(blankLineLabel, gbcblankLineLabel);

		GridBagConstraints gbclicenseLineLabel = new GridBagConstraints();
		gbclicenseLineLabel.insets = new Insets(0, 0, 5, 5);
		gbclicenseLineLabel.gridx = 0;
		gbclicenseLineLabel.gridy = 2;
		gbclicenseLineLabel.gridwidth = 2;

		GridBagConstraints gbcblnkline2 = new GridBagConstraints();
		gbcblnkline2.insets = new Insets(0, 0, 5, 5);
		gbcblnkline2.gridx = 0;
		gbcblnkline2.gridy = 3;
		gbcblnkline2.gridwidth = 2;
		panel.add(new JLabel(" "), gbcblnkline2);

		GridBagConstraints gbcTestername = new GridBagConstraints();
		gbcTestername.insets = new Insets(0, 0, 5, 5);
		gbcTestername.fill = GridBagConstraints.HORIZONTAL;
		gbcTestername.gridx = 0;
		gbcTestername.gridy = 4;
		gbcTestername.gridwidth = 1;

		JLabel label = new JLabel("Tester Name");
		label.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel.add(label, gbcTestername);
		GridBagConstraints gbcTesternameTxt = new GridBagConstraints();
		gbcTesternameTxt.fill = GridBagConstraints.HORIZONTAL;
		gbcTesternameTxt.insets = new Insets(0, 0, 5, 5);
		gbcTesternameTxt.gridx = 1;
		gbcTesternameTxt.gridy = 4;
		panel.add(txtTesterName, gbcTesternameTxt);

		GridBagConstraints gbcProductname = new GridBagConstraints();
		gbcProductname.insets = new Insets(0, 0, 5, 5);
		gbcProductname.fill = GridBagConstraints.HORIZONTAL;
		gbcProductname.gridx = 0;
		gbcProductname.gridy = 5;
		JLabel label_1 = new JLabel("Product Name ");
		label_1.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel.add(label_1, gbcProductname);
		GridBagConstraints gbcProductnameTxt = new GridBagConstraints();
		gbcProductnameTxt.fill = GridBagConstraints.HORIZONTAL;
		gbcProductnameTxt.insets = new Insets(0, 0, 5, 5);
		gbcProductnameTxt.gridx = 1;
		gbcProductnameTxt.gridy = 5;
		panel.add(txtProductName, gbcProductnameTxt);

		GridBagConstraints gbModelname = new GridBagConstraints();
		gbModelname.insets = new Insets(0, 0, 5, 5);
		gbModelname.fill = GridBagConstraints.HORIZONTAL;
		gbModelname.gridx = 0;
		gbModelname.gridy = 6;
		JLabel label_2 = new JLabel("Model");
		label_2.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel.add(label_2, gbModelname);
		GridBagConstraints gbModelnametxt = new GridBagConstraints();
		gbModelnametxt.fill = GridBagConstraints.HORIZONTAL;
		gbModelnametxt.insets = new Insets(0, 0, 5, 5);
		gbModelnametxt.gridx = 1;
		gbModelnametxt.gridy = 6;
		panel.add(txtModelName, gbModelnametxt);

		GridBagConstraints gbcTestname = new GridBagConstraints();
		gbcTestname.anchor = GridBagConstraints.WEST;
		gbcTestname.insets = new Insets(0, 0, 5, 5);
		gbcTestname.gridx = 0;
		gbcTestname.gridy = 7;
		JLabel label_3 = new JLabel("Test Number");
		label_3.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel.add(label_3, gbcTestname);

		GridBagConstraints gbcTestSeq = new GridBagConstraints();
		gbcTestSeq.fill = GridBagConstraints.HORIZONTAL;
		gbcTestSeq.insets = new Insets(0, 0, 5, 5);
		gbcTestSeq.gridx = 1;
		gbcTestSeq.gridy = 7;
		panel.add(txtTestSequence, gbcTestSeq);

		GridBagConstraints gbcTestDate = new GridBagConstraints();
		gbcTestDate.anchor = GridBagConstraints.WEST;
		gbcTestDate.insets = new Insets(0, 0, 5, 5);
		gbcTestDate.gridx = 0;
		gbcTestDate.gridy = 8;
		JLabel label_4 = new JLabel("Test Date");
		label_4.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel.add(label_4, gbcTestDate);

		GridBagConstraints gbcTestDatetxt = new GridBagConstraints();
		gbcTestDatetxt.fill = GridBagConstraints.HORIZONTAL;
		gbcTestDatetxt.insets = new Insets(0, 0, 5, 5);
		gbcTestDatetxt.gridx = 1;
		gbcTestDatetxt.gridy = 8;
		panel.add(txtTestDate, gbcTestDatetxt);

		GridBagConstraints gbcPrecond = new GridBagConstraints();
		gbcPrecond.anchor = GridBagConstraints.WEST;
		gbcPrecond.insets = new Insets(0, 0, 5, 5);
		gbcPrecond.gridx = 0;
		gbcPrecond.gridy = 9;
		JLabel label_5 = new JLabel("Pre-conditions");
		label_5.setHorizontalAlignment(JLabel.LEFT);
		label_5.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel.add(label_5, gbcPrecond);

		GridBagConstraints gbcPrecondTxt = new GridBagConstraints();
		gbcPrecondTxt.anchor = GridBagConstraints.NORTH;
		gbcPrecondTxt.fill = GridBagConstraints.HORIZONTAL;
		gbcPrecondTxt.insets = new Insets(0, 0, 5, 5);
		gbcPrecondTxt.gridx = 1;
		gbcPrecondTxt.gridy = 9;
		panel.add(txtPreconditions, gbcPrecondTxt);

		GridBagConstraints gbcLoading = new GridBagConstraints();

		gbcLoading.insets = new Insets(0, 0, 0, 5);
		gbcLoading.gridx = 0;
		gbcLoading.gridy = 12;
		gbcLoading.gridwidth = 2;

		GridBagConstraints gbc_lblResult = new GridBagConstraints();
		gbc_lblResult.anchor = GridBagConstraints.WEST;
		gbc_lblResult.insets = new Insets(0, 0, 5, 5);
		gbc_lblResult.gridx = 0;
		gbc_lblResult.gridy = 10;
		lblResult.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel.add(lblResult, gbc_lblResult);

		combBoxResult.addItem("Pass");
		combBoxResult.addItem("Fail");
		GridBagConstraints gbc_comboBox = new GridBagConstraints();
		gbc_comboBox.insets = new Insets(0, 0, 5, 5);
		gbc_comboBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_comboBox.gridx = 1;
		gbc_comboBox.gridy = 10;
		panel.add(combBoxResult, gbc_comboBox);

		GridBagConstraints gbcTestRemark = new GridBagConstraints();
		gbcTestRemark.anchor = GridBagConstraints.WEST;
		gbcTestRemark.insets = new Insets(0, 0, 5, 5);
		gbcTestRemark.gridx = 0;
		gbcTestRemark.gridy = 11;
		JLabel label_6 = new JLabel("Test Remark");
		label_6.setFont(new Font("Tahoma", Font.PLAIN, 12));
		panel.add(label_6, gbcTestRemark);

		GridBagConstraints gbc_txtRemark = new GridBagConstraints();
		gbc_txtRemark.insets = new Insets(0, 0, 5, 5);
		gbc_txtRemark.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtRemark.gridx = 1;
		gbc_txtRemark.gridy = 11;
		panel.add(txtTestRemark, gbc_txtRemark);
		GridBagConstraints gbcPortSelection = new GridBagConstraints();
		gbcPortSelection.fill = GridBagConstraints.HORIZONTAL;
		gbcPortSelection.insets = new Insets(0, 0, 5, 5);
		gbcPortSelection.gridx = 1;
		gbcPortSelection.gridy = 12;

		panel.add(dropdownAvailablePorts, gbcPortSelection);

		GridBagConstraints gbcConnectMachine = new GridBagConstraints();
		gbcConnectMachine.insets = new Insets(0, 0, 5, 5);
		gbcConnectMachine.gridx = 1;
		gbcConnectMachine.gridy = 13;
		panel.add(btnConnectMachine, gbcConnectMachine);
		GridBagConstraints gbc_btnGenReport = new GridBagConstraints();
		gbc_btnGenReport.insets = new Insets(0, 0, 5, 0);
		gbc_btnGenReport.gridx = 2;
		gbc_btnGenReport.gridy = 13;
		panel.add(btnGenReport, gbc_btnGenReport);
		GridBagConstraints gbc_btnTestReportUT = new GridBagConstraints();
		gbc_btnTestReportUT.insets = new Insets(0, 0, 5, 0);
		gbc_btnTestReportUT.gridx = 2;
		gbc_btnTestReportUT.gridy = 14;
		panel.add(btnTestReportUT, gbc_btnTestReportUT);
		// The loading indicator goes to row 14 beside Test Report UT, replacing the row 12 set
		// above, where the port dropdown sits in column 1.
		gbcLoading.gridx = 0;
		gbcLoading.gridy = 14;
		gbcLoading.gridwidth = 2;

		panel.add(lblLoading, gbcLoading);

		// control panel

		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 0;
		controlPanel.add(panel, gbc_panel);

		GridBagConstraints gbc_dataPanel = new GridBagConstraints();
		gbc_dataPanel.anchor = GridBagConstraints.NORTH;
		gbc_dataPanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_dataPanel.gridx = 0;
		gbc_dataPanel.gridy = 1;
		// dataPanel starts empty; the Connect handler's worker fills it through
		// paintDataPanelHeader and load_all_programs_data.
		controlPanel.add(dataPanel, gbc_dataPanel);

		mainframe.setVisible(true);
	}

	/**
	 * Gives dataPanel a new GridBagLayout and adds the title across all 11 columns in row 0 and
	 * the 11 column headers in row 1; the last header is blank and sits over the report buttons.
	 * Program rows added later must keep this column order.
	 */
	private void paintDataPanelHeader() {

		dataPanel.setPreferredSize(dimPanelNew);

		GridBagLayout layout2 = new GridBagLayout();
		dataPanel.setLayout(layout2);
		setZeroCol2();
		gbc2.fill = GridBagConstraints.HORIZONTAL;
		gbc2.gridx = 0;
		gbc2.gridy = 0;
		gbc2.gridwidth = 11;
		headerLabelData.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(headerLabelData, gbc2);
		setZeroCol2();
		gbc2.gridx = getNextCol2();
		gbc2.gridy = 1;
		gbc2.gridwidth = 1;
		lblProgramNo.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblProgramNo, gbc2);
		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblVoltageStart.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));

		dataPanel.add(lblVoltageStart, gbc2);
		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblVoltageStep.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblVoltageStep, gbc2);
		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblVoltageStop.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblVoltageStop, gbc2);

		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblPolarity.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblPolarity, gbc2);

		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblSyncMode.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblSyncMode, gbc2);
		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblCoupling.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblCoupling, gbc2);
		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblTimer.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblTimer, gbc2);
		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblNoOfPulses.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblNoOfPulses, gbc2);

		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblNoOfCompletePulses.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblNoOfCompletePulses, gbc2);

		gbc2.gridx = getNextCol2();
		gbc2.gridwidth = 1;
		lblBlankLineLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 1, false));
		dataPanel.add(lblBlankLineLabel, gbc2);
	}

	/**
	 * Returns images_loc unless it is null or blank, in which case a fixed default directory is
	 * returned.
	 */
	public static String getImagesLoc() {
		if (pathToImages == null || "".equals(pathToImages.trim())) {
			return "D:/surgegeneratorsoftware/images/";
		} else {
			return pathToImages;
		}

	}

	/**
	 * Same fallback rule as getImagesLoc, applied to the reports directory.
	 */
	public static String getReportsLoc() {
		if (pathToReportsFileOnDisk == null || "".equals(pathToReportsFileOnDisk.trim())) {
			return "D:/surgegeneratorsoftware/reports/";
		} else {
			return pathToReportsFileOnDisk;

		}

	}
}
