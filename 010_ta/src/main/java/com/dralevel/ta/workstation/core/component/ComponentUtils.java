/*
 * Builds Swing input controls from TAFieldModel descriptions and holds a few UI helpers around
 * them. createSwingComponent picks a creator by the field's control-type string. Each creator
 * fills the control from the field value, names it through NamingConventionUtilities and mostly
 * attaches a TAFixedSizeFilter. The result is sized from sizeMaps and wrapped in
 * TADataMappingComponent. Other static helpers find the enclosing pane of a component, build user
 * and report-profile combo boxes, refresh open tabs, and read one flag from a QA ini file.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.entities.AbtAction;
import com.dralevel.ta.common.model.entities.DataSet;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.InterfaceEntity;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.common.TAFieldModel;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.NumericTextField;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TAFixedSizeFilter;
import com.dralevel.ta.toolkit.swing.TAHyperlinkTextField;
import com.dralevel.ta.toolkit.swing.TATextArea;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Component;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.text.AbstractDocument;

import org.jdesktop.swingx.JXDatePicker;

public class ComponentUtils {

    /**
     * Preferred sizes keyed by control type. Every entry is 200x20 except "edit" at 400x20.
     * "password field" has no entry and so gets the fallback. The shared Dimension is safe because
     * setSize only reads its width and height.
     */
    private static Map<String, Dimension> sizeMaps;

    static {
        Dimension deafault = new Dimension(200, 20);

        sizeMaps = new HashMap<>();
        sizeMaps.put("combo", deafault);
        sizeMaps.put("label", deafault);
        sizeMaps.put("wide edit", deafault);
        sizeMaps.put("edit", new Dimension(400, 20));
        sizeMaps.put("medium edit", deafault);
        sizeMaps.put("big edit", deafault);
        sizeMaps.put("date field", deafault);
        sizeMaps.put("check field", deafault);
        sizeMaps.put("number field", deafault);
        sizeMaps.put("hyperlink", deafault);
    }

    /**
     * Any type missing from the map gets a new 200x20 Dimension, the same as the shared default.
     */
    private static Dimension getDimension(String controlType) {
        if (sizeMaps.get(controlType) == null) {
            return new Dimension(200, 20);
        } else {
            return sizeMaps.get(controlType);
        }
    }

	/**
	 * A null control type throws NullPointerException at the first equals. An unknown type becomes
	 * a plain text field with the 400 filter, but it is sized by the fallback at 200x20, while a
	 * real "edit" gets 400x20.
	 */
	public static TADataMappingComponent createSwingComponent(TAFieldModel field) {
        String controlType = field.getControlType();
        JComponent control = null;

        if (controlType.equals("combo")) {
            control = createComboxBox(field);
        } else if (controlType.equals("label")) {
            control = createLabel(field);
        } else if (controlType.equals("wide edit")) {
            control = createTextFieldWideEdit(field);
        } else if (controlType.equals("edit")) {
            control = createTextField(field);
        } else if (controlType.equals("medium edit")) {
            control = createTextFieldMediumEdit(field);
        } else if (controlType.equals("big edit")) {
            control = createTextFieldBigEdit(field);
        } else if (controlType.equals("date field")) {
            control = createDateField(field);
        } else if (controlType.equals("check field")) {
            control = createCheckBoxField(field);
        } else if (controlType.equals("number field")) {
            control = createNumericTextField(field);
        } else if (controlType.equals("hyperlink")) {
            control = createHyperLink(field);
        } else if (controlType.equals("password field")) {
            control = createPasswordTextField(field);
        } else {
            control = createTextField(field);
        }
        control.setSize(getDimension(controlType));
        return new TADataMappingComponent(control, field);
    }

	/**
	 * The explicit width and height replace the size taken from the map, since they are applied
	 * after creation.
	 */
	public static TADataMappingComponent createSwingComponent(TAFieldModel field, int width, int height) {

        TADataMappingComponent taControl = createSwingComponent(field);
		taControl.getControl().setSize(width, height);
		
		return taControl;
	}
	
	
	/**
	 * The field value is the initial password text. It is named like a text field and carries the
	 * same 400 filter as the edits.
	 */
	private static JComponent createPasswordTextField(TAFieldModel field) {
        JPasswordField control = new JPasswordField(field.getValue());
        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, field.getName()));
        AbstractDocument doc = (AbstractDocument) control.getDocument();
        doc.setDocumentFilter(new TAFixedSizeFilter(400));

        return control;
    }

    /**
     * Carries a TAFixedSizeFilter of 200, half the value the edits use.
     */
    private static JComponent createHyperLink(
            TAFieldModel field) {
        TAHyperlinkTextField control = new TAHyperlinkTextField(field.getValue());
        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, field.getName()));
        AbstractDocument doc = (AbstractDocument) control.getDocument();
        doc.setDocumentFilter(new TAFixedSizeFilter(200));
        return control;
    }

    /**
     * With grouping off, 1000 shows as "1000" rather than "1,000". With parseIntegerOnly, input
     * such as "12.5" parses as 12. A maximum is set only when the field has one, and negatives
     * follow the field's flag.
     */
    private static JComponent createNumericTextField(
            TAFieldModel field) {
        NumericTextField control = new NumericTextField(field.getValue());
        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, field.getName()));
        control.getFormat().setGroupingUsed(false);
        control.getFormat().setParseIntegerOnly(true);
        if (field.getMaxValue() != null) {
            control.setMaxValue(field.getMaxValue());
        }

        control.setAcceptedNegativeNumber(field.isAcceptedNegativeNumber());

        return control;
    }


	/**
	 * Boolean.parseBoolean gives a checked box only for "true" in any case; null, "1" or "yes"
	 * leave it unchecked.
	 */
	private static JComponent createCheckBoxField(TAFieldModel field) {
		TACheckBox control = new TACheckBox("");
        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, field.getName()));
        boolean check = Boolean.parseBoolean(field.getValue());
        control.setSelected(check);

        return control;
    }

    /**
     * The editor is a read-only formatted field, so a date can only be picked, not typed. A null
     * or empty value leaves the picker blank. A value not in MM/dd/yyyy form has its
     * ParseException printed and also leaves it blank. dcbComponent is the same object as control.
     */
    private static JComponent createDateField(TAFieldModel field) {
        JXDatePicker control = new JXDatePicker();
        JXDatePicker dcbComponent = control;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        JFormattedTextField jformattedTextField = new JFormattedTextField();
        jformattedTextField.setEditable(false);
        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.DATEPICKER, field.getName()));

        dcbComponent.setEditor(jformattedTextField);
        dcbComponent.setFormats(new DateFormat[]{
                sdf
        });

        try {
            if (field.getValue() != null && field.getValue().length() > 0) {
                dcbComponent.setDate(sdf.parse(field.getValue()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return control;
    }

    /**
     * Eight rows, against four for medium; both are 40 columns wide.
     */
    private static JComponent createTextFieldBigEdit(TAFieldModel field) {
        return createTextArea(field, 8);
    }

    private static JComponent createTextFieldMediumEdit(TAFieldModel field) {
        return createTextArea(field, 4);
    }

    /** A wrapped multi-line text area of the given rows, limited to 400 characters like the edits. */
    private static JComponent createTextArea(TAFieldModel field, int rows) {
        // Word wrapping breaks lines at word boundaries inside the 40-column width, not mid-word.
        TATextArea control = new TATextArea(field.getValue(), rows, 40);
        control.setLineWrap(true);
        control.setWrapStyleWord(true);
        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTAREA, field.getName()));
        AbstractDocument doc = (AbstractDocument) control.getDocument();
        doc.setDocumentFilter(new TAFixedSizeFilter(400));
        return control;
    }

    /**
     * Same construction as the wide edit; the two differ only in the size sizeMaps gives them,
     * 400x20 here against 200x20.
     */
    private static JComponent createTextField(
            TAFieldModel field) {
        TATextField control = new TATextField(field.getValue());

        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, field.getName()));
        AbstractDocument doc = (AbstractDocument) control.getDocument();
        doc.setDocumentFilter(new TAFixedSizeFilter(400));

        return control;
    }

    private static JComponent createTextFieldWideEdit(
            TAFieldModel field) {
        TATextField control = new TATextField(field.getValue());

        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, field.getName()));

        AbstractDocument doc = (AbstractDocument) control.getDocument();
        doc.setDocumentFilter(new TAFixedSizeFilter(400));
        return control;
    }

	/**
	 * Selects the first item equal to the value ignoring case. With no match, or a null value, the
	 * combo keeps its default selection, the first item. Items are cast to String, so a non-String
	 * combo value throws ClassCastException.
	 */
	private static JComponent createComboxBox(TAFieldModel field) {
        JComponent control = new JComboBox<>(field.getComboValues());
        int itemcount;
        String value;
        value = field.getValue();
        if (value != null) {
            itemcount = ((JComboBox) control).getItemCount();
            for (int i = 0; i < itemcount; i++) {
                if (value.equalsIgnoreCase((String) ((JComboBox) control).getItemAt(i))) {
                    ((JComboBox) control).setSelectedIndex(i);
                    break;
                }
            }
        }

        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.COMBOBOX, field.getName()));
        return control;
    }

    /**
     * The tooltip repeats the text, so a label cut short by its 200-pixel width can still be read
     * in full.
     */
    private static JComponent createLabel(TAFieldModel field) {
        JLabel control = new JLabel(field.getValue());
        control.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, field.getName()));
        control.setToolTipText(field.getValue());
        return control;
    }


	/**
	 * Walks up the Swing parent chain, starting from comp itself, to the first AbstractPane. It
	 * returns null if the top is reached without one. comp must be a Component, or the cast throws
	 * ClassCastException.
	 */
	public static Pane getTAParent(TAComponent comp) {
        Pane pane = null;
        Component currentParent = (Component) comp;
        while (pane == null && currentParent != null) {
            if (currentParent instanceof AbstractPane) {
                pane = (Pane) currentParent;
                break;
            } else {
                currentParent = currentParent.getParent();
            }

        }
        return pane;
    }

    /**
     * A "" placeholder is added before sorting so that it sorts first, and slot 0 then becomes
     * "(not assigned)". Example: {"", "qa", "Dev"} sorts to {"", "Dev", "qa"} and ends as {"(not
     * assigned)", "Dev", "qa"}. A null user name makes the comparator throw NullPointerException.
     */
    public static JComboBox<Object> getComboListForUser(Entity entity) {
        List<Entity> lstEntities = entity.getProject().getAssignedUser();
		
        // Initial Object[]
        String[] result = new String[lstEntities.size() + 1];
        // create a IgnoreCaseComparator object
        IgnoreCaseComparator icc = new IgnoreCaseComparator();
        // Assign values to result
        int i = 0;
        result[i++] = "";
        for (Entity ent : lstEntities){
            result[i++] = ent.getName();
        }
        // Sort result
        Arrays.sort(result, icc);
        result[0] = "(not assigned)";
        return new JComboBox<>(result);
    }

    /**
     * "--None--" is always first, and the profile names follow in the order TestSuite returns
     * them, unsorted.
     */
    public static JComboBox<Object> getComboListForReport(Entity entity) {
        ArrayList<String> profileNames = new ArrayList<>();
        profileNames.add("--None--");
        profileNames.addAll(TestSuite.getListSupportDataProfiles(entity));
        return new JComboBox<>(profileNames.toArray());
    }

    /**
     * Delegates to compareToIgnoreCase, so a null argument throws NullPointerException.
     */
    public static class IgnoreCaseComparator implements Comparator<String> {
        /*
         *compare two strings ignoring
         *case (implement abstract method compare)
         */
        @Override
        public int compare(String strA, String strB) {
            // use compareToIgnoreCase method of String class
            return strA.compareToIgnoreCase(strB);
        }
    }

    /**
     * Calls updateInformation on each open tab's payload, except tabs holding a test module, data
     * set, action or interface entity. A payload whose contained entity is null fails every
     * instanceof test and is updated.
     */
    public static void refreshListView() {
        MainPane main = AppContext.getContext().getUIController().getMainPane();

        int tabCount = main.getTabCount();
        if (tabCount <= 0) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            TAComponent comp = main.getPayload(i);
            Entity ent = comp.getContainedEntity();
            if (ent instanceof TestModule || ent instanceof DataSet || ent instanceof AbtAction || ent instanceof InterfaceEntity) {
                continue;
            } else {
                comp.updateInformation();
            }
        }
    }

	 /**
	  * Returns true only if qa_automation.ini exists in the data folder and has a line starting,
	  * ignoring case, with "show screenshots viewer button" whose text after the first "=" is
	  * exactly "1" in any case. A missing file gives false, and so does any exception, which is
	  * logged.
	  */
	 public static boolean doesExistQASupportFile() {
	        File qaAutoFile = new File(WSConfiguration.getDataFolder() + File.separator + "qa_automation.ini");
	        if (qaAutoFile.exists()) {
	            FileReader fileReader = null;
	            BufferedReader readBuffer = null;
	            String line = "";
	            try {
	                fileReader = new FileReader(qaAutoFile);
	                boolean isfound = false;

	                readBuffer = new BufferedReader(fileReader);
	                // Scanning stops at the first matching key whose value is "1". A matching key
	                // with another value does not stop it, so a later duplicate key can still turn
	                // the flag on.
	                while ((line = readBuffer.readLine()) != null) {
	                    if (line.toLowerCase().startsWith("show screenshots viewer button")) {
	                        // "key=1" splits to {"key","1"} and matches. "key = 1" yields " 1" and
	                        // does not. A key line with no "=" throws
	                        // ArrayIndexOutOfBoundsException, which is caught, so the method
	                        // returns false.
	                        String[] splitedLine = line.split("=");
	                        String value = splitedLine[1];
	                        if (value.equalsIgnoreCase("1")) {
	                            isfound = true;
	                            break;

	                        }
	                    }
	                }

	                readBuffer.close();
	                return isfound;
	            } catch (Exception e) {
	                LoggerUtils.getLogger("ComponentUtils").error("error in create button panel method caused by: ", e);
	            } finally {
	                // The reader was already closed in the try when the scan finished. Closing it
	                // again, or closing the FileReader under it, has no effect.
	                try {
	                    if (fileReader != null) {
	                        fileReader.close();
	                    }
	                    if (readBuffer != null) {
	                        readBuffer.close();
	                    }
	                } catch (IOException e1) {
	                    LoggerUtils.getLogger("ComponentUtils").error("error in create button panel method caused by: ", e1);
	                }

	            }
	            return false;
	        } else {
	            return false;
	        }

	    }
}
