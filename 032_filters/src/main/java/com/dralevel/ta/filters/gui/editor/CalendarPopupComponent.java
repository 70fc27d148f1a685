/*
 * Implements a date filter popup for the filter editor, offering either an explicit from/to range
 * or the last N days. initGui builds the widgets and an undecorated modal dialog, then wires
 * listeners. showPopup fills the pickers from the editor text and opens the dialog just below the
 * editor, kept within the screen. OK hides the dialog and passes a sorted set of dates, or an
 * empty string, to choiceSelected. handleCheckBox keeps the two mode checkboxes mutually
 * exclusive. initGui must run before display or showPopup, since it creates every field they use.
 */
package com.dralevel.ta.filters.gui.editor;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.filters.resources.ToolkitResource;
import com.dralevel.ta.naming.TAControlEnum;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

import org.jdesktop.swingx.JXDatePicker;

@SuppressWarnings("serial")
abstract class CalendarPopupComponent extends AbstractPopupComponent {

	/**
	 * Action commands that let the shared handleCheckBox tell which checkbox fired the event.
	 */
	private static final String CHECK_DATE_RANGE = "CHECK_DATE_RANGE";
	private static final String CHECK_LAST_DAYS = "CHECK_LAST_DAYS";

	private JCheckBox chkDateRange;
	private JCheckBox chkLast;
	private JXDatePicker fromDatePicker;
	private JXDatePicker toDatePicker;
	private JFormattedTextField txtLastDays;
	private JButton btnOk;
	private JButton btnCancel;

	/**
	 * Being modal, setVisible(true) in showPopup blocks until OK or Cancel hides the dialog.
	 */
	private JDialog popup;

	public CalendarPopupComponent(FilterEditor editor) {
		super(editor);
	}

	@Override
	protected void initGui() {
		super.initGui();
		Insets insets = new Insets(0, 0, 4, 4);
		int row = 0;
		int col = 0;
		// The cast requires the editor's format to be a DateFormat; showPopup uses the same format
		// to parse the editor text.
		DateFormat dateFormat = (DateFormat) editor.getFormat();

		//Components
		chkDateRange = new JCheckBox(ToolkitResource.getInstance().getString("SELECT_DATE_RANGE"), true);
		chkDateRange.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Date range"));
		chkLast = new JCheckBox(ToolkitResource.getInstance().getString("LAST"));
		chkLast.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Last"));

		fromDatePicker = new JXDatePicker();
		fromDatePicker.setFormats(dateFormat);
		fromDatePicker.setLinkDay(new Date(), ToolkitResource.getInstance().getString("CAPTION_TODAY_FORMAT"));
		fromDatePicker.setName(NamingConventionUtilities.generateControlName(TAControlEnum.DATEPICKER, "from"));

		toDatePicker = new JXDatePicker();
		toDatePicker.setFormats(dateFormat);
		toDatePicker.setLinkDay(new Date(), ToolkitResource.getInstance().getString("CAPTION_TODAY_FORMAT"));
		toDatePicker.setName(NamingConventionUtilities.generateControlName(TAControlEnum.DATEPICKER, "to"));

		txtLastDays = new JFormattedTextField(NumberFormat.getIntegerInstance());
		txtLastDays.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "days"));
		// Default of 7 days, disabled because range mode starts selected; the OK handler casts
		// this value to Long.
		txtLastDays.setValue(Long.valueOf("7"));
		txtLastDays.setEnabled(false);

		Dimension buttonDimension = new Dimension(90, 22);
		btnOk = new JButton(Resource.getString("CAPTION_OK"));
		btnOk.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "OK"));
		btnOk.setPreferredSize(buttonDimension);
		btnCancel = new JButton(Resource.getString("CAPTION_CANCEL"));
		btnCancel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Cancel"));
		btnCancel.setPreferredSize(buttonDimension);

		JPanel buttonGroup = new JPanel(new FlowLayout());
		buttonGroup.add(btnOk);
		buttonGroup.add(btnCancel);

		//Container
		JPanel container = new JPanel(new TALayout());
		CompoundBorder border = new CompoundBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2), BorderFactory.createEtchedBorder());
		container.setBorder(border);

		//Component placement
		container.add(chkDateRange, TALayout.singleRow(col, row, 3, insets));
		col = 0;
		container.add(new JLabel(ToolkitResource.getInstance().getString("FROM"), SwingConstants.RIGHT), TALayout.singleRow(col, ++row, insets));
		container.add(fromDatePicker, TALayout.singleRow(col + 1, row, 2, insets));
		col = 0;
		container.add(new JLabel(ToolkitResource.getInstance().getString("TO"), SwingConstants.RIGHT), TALayout.singleRow(col, ++row, insets));
		container.add(toDatePicker, TALayout.singleRow(col + 1, row, 2, insets));
		col = 0;
		container.add(chkLast, TALayout.singleRow(col, ++row, insets));
		container.add(txtLastDays, TALayout.singleRow(col + 1, row, insets));
		container.add(new JLabel(ToolkitResource.getInstance().getString("DAYS")), TALayout.singleRow(col + 2, row, insets));
		col = 0;
		container.add(buttonGroup, TALayout.singleRow(col, ++row, 3));

		popup = new JDialog();
		popup.setUndecorated(true);
		popup.setModal(true);
		popup.setAlwaysOnTop(false);
		popup.setName(NamingConventionUtilities.generateControlName(TAControlEnum.WINDOW, "Calendar Picker"));
		popup.add(container, BorderLayout.CENTER);

		// Listeners are attached only after every component they touch has been created.
		this.registerEventHandler();
	}

	private void registerEventHandler() {
		btnOk.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				popup.setVisible(false);
				// TreeSet keeps dates ascending and drops duplicates, so equal from and to dates
				// give one element, and empty pickers give an empty set.
				SortedSet<Date> dates = new TreeSet<>();
				if (chkDateRange.isSelected()) {
					if (fromDatePicker.getDate() != null) {
						dates.add(fromDatePicker.getDate());
					}
					if (toDatePicker.getDate() != null) {
						dates.add(toDatePicker.getDate());
					}
					choiceSelected(dates);
				} else if (chkLast.isSelected()) {
					// Example: value 7 gives {now minus 7 days, now}, both at the current time of
					// day.
					Long value = (Long)txtLastDays.getValue();
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(new Date());
					dates.add(calendar.getTime());
					// A negative count moves the date forward, but the set still orders the
					// earlier date first.
					calendar.add(Calendar.DATE, -value.intValue());
					dates.add(calendar.getTime());
					choiceSelected(dates);
				} else {
					// With neither checkbox selected, an empty string is reported instead of a
					// date set.
					choiceSelected("");
				}				
			}
		});
		
		btnCancel.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				popup.setVisible(false);
			}
		});	
		
		chkDateRange.setActionCommand(CHECK_DATE_RANGE);
		chkDateRange.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				handleCheckBox(e);
			}
		});

		chkLast.setActionCommand(CHECK_LAST_DAYS);
		chkLast.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				handleCheckBox(e);
			}
		});
		
	}

	/**
	 * Selecting a box clears the other and enables only its own inputs; clearing it disables its
	 * inputs and leaves no mode selected. The setSelected calls fire no ActionEvent, so this
	 * handler does not recurse.
	 */
	private void handleCheckBox(ActionEvent e) {
		if (e.getActionCommand().equals(CHECK_DATE_RANGE)) {
			if (chkDateRange.isSelected()) {
				chkLast.setSelected(!chkDateRange.isSelected());
				fromDatePicker.setEnabled(true);
				toDatePicker.setEnabled(true);
				txtLastDays.setEnabled(false);
			} else {
				fromDatePicker.setEnabled(false);
				toDatePicker.setEnabled(false);
			}
		} else {
			if (chkLast.isSelected()) {
				chkDateRange.setSelected(!chkLast.isSelected());
				fromDatePicker.setEnabled(false);
				toDatePicker.setEnabled(false);
				txtLastDays.setEnabled(true);
			} else {
				txtLastDays.setEnabled(false);
			}
		}
	}
	
	@Override
	public boolean display(Component editor) {
		if (this.isVisible()) {
			return false;
		}
		this.setPopupFocused(false);
		this.showPopup(editor);
		return true;
	}

	@Override
	public void showPopup(Component editor) {
		try {
			EditorComponent editorComponent = (EditorComponent)editor;
			String content = editorComponent.getText();
			Format format = this.editor.getFormat();
			// parseObject reads a date from the start of the text and ignores trailing text, so
			// for "A - B" the From picker gets A.
			fromDatePicker.setDate((Date) format.parseObject(content));
			String[] token = content.split("-");
			// The To picker is set only when the text splits into exactly two parts on "-";
			// otherwise it keeps its earlier value.
			if (token.length == 2) {
				toDatePicker.setDate((Date) format.parseObject(token[1].trim()));
			}
		} catch (ParseException ex) {
			chkDateRange.setSelected(true);
			chkLast.setSelected(false);
			fromDatePicker.setDate(new Date());
			fromDatePicker.setEnabled(true);
			toDatePicker.setDate(new Date());
			toDatePicker.setEnabled(true);
			txtLastDays.setValue(Long.valueOf("7"));
			txtLastDays.setEnabled(false);
		}

		// The fixed 210x160 dialog is clamped to the screen; for example, on a 1920-wide screen an
		// editor at x 1800 gives 2010 > 1920, so x becomes 1710.
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Point point = editor.getLocationOnScreen();
		Point location = new Point(point.x, point.y + editor.getHeight());
		Dimension size = new Dimension(210, 160);

		if (location.x + size.width > dimension.width) {
			location.x = dimension.width - size.width;
		}
		if (location.y + size.height > dimension.height) {
			location.y = dimension.height - size.height;
		}

		popup.setBounds(new Rectangle(location, size));
		// Blocks here until a button handler hides the dialog.
		popup.setVisible(true);
	}

	@Override
	public ChoiceMatch selectBestMatch(Object hint, boolean exact) {
		return new ChoiceMatch();
	}

	@Override
	public boolean hide() {
		return true;
	}
}
