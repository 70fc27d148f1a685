/*
 * Builds a panel with one captioned input row per user-defined field, picking the control kind
 * from each field's controlType string, and later reads those controls back as strings. The
 * constructor lays out all rows once and fills a name-to-control map. getDataFields walks that
 * map, turns each control's current value into text, then re-keys the values by field caption in
 * list order. It also adds a build number read from the owning dialog's general settings tab.
 */
package com.dralevel.ta.execution.ui;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.NumericTextField;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TATextArea;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXDatePicker;

public class ResultFieldExecutionSetting extends JPanel {
    private static final long serialVersionUID = 1272100739380725801L;
    public static final int CTRL_HEIGHT = 22;
    ExecuteDialog executeDialog = null;
    Entity entity = null;
    private List<Field> listUDF = null;
    /**
     * Filled only during layout and keyed by field name; two fields with the same name leave just
     * the later control here, so only one value per name reaches getDataFields.
     */
    private Map<String, JComponent> fields = new HashMap<String, JComponent>();

    public ResultFieldExecutionSetting(ExecuteDialog executeDialog, Entity entity, List<Field> listUDF) {
        this.executeDialog = executeDialog;
        this.entity = entity;
        this.listUDF = listUDF;
        this.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TABBEDPANETABLE, "User Defined Field"));
        // Must run after listUDF is assigned, because layout iterates that list.
        initUserDefinedFieldExecutionSettingTab();
    }

    private void initUserDefinedFieldExecutionSettingTab() {

        Insets margins = new Insets(2, 4, 2, 4);

        this.setLayout(new TALayout());

        int i;
        // i is declared outside the loop so that afterwards it equals the number of field rows,
        // which places the glue row below the last field.
        for (i = 0; i < listUDF.size(); i++) {
            Field field = listUDF.get(i);
            JComponent control = null;
            if (field.controlType.equals("combo")) {
                // The combo lists the field's values; if the default is not one of them, the
                // selection stays where the model put it.
                JComboBox<?> combo = new JComboBox<Object>(field.getValuesAsArray());
                combo.setSelectedItem(field.getDefaultValue());
                control = combo;
                control.setPreferredSize(UIScale.scale(new Dimension(200, 20)));
            } else if (field.controlType.equals("label")) {
                control = new JLabel(field.getDefaultValue());
            } else if (field.controlType.equals("wide edit")) {
                // This control starts with the field's default value as its text.
                TATextField tmpTextField = new TATextField(field.getDefaultValue());
                control = tmpTextField;
            } else if (field.controlType.equals("edit")) {
                control = new TATextField(field.getDefaultValue());
            } else if (field.controlType.equals("medium edit")) {
                control = new TATextArea(field.getDefaultValue(), 3, 3);
                // This second, empty text area exists only to supply its default font to the real
                // control.
                TATextArea tmpTextArea = new TATextArea();
                control.setFont(tmpTextArea.getFont());
            } else if (field.controlType.equals("date field")) {
                JXDatePicker tmpControl = new JXDatePicker();
                control = tmpControl;
                // The same MM/dd/yyyy pattern is used in getDataFields, so a date loaded here
                // reads back as the same text.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                JFormattedTextField formattedField = new JFormattedTextField();
                // The editor is read-only, so a date can only be chosen through the picker's
                // popup.
                formattedField.setEditable(false);
                tmpControl.setEditor(formattedField);
                tmpControl.setFormats(new DateFormat[]{sdf});

                // set value in calendar
                try {

                    // Unlike the other controls, the start value comes from the entity's stored
                    // value, not the field default; a null or empty value leaves the picker blank,
                    // and an unparsable one is printed and also leaves it blank.
                    String value = entity.getFieldValue(field);
                    if (value != null && value.length() > 0) {
                        tmpControl.setDate(sdf.parse(value));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else if (field.controlType.equals("check field")) {
                TACheckBox tmpControl = new TACheckBox("");
                // Only the text "true", in any letter case, starts the box checked; null or any
                // other text leaves it unchecked.
                tmpControl.setSelected(Boolean.parseBoolean(field.getDefaultValue()));
                control = tmpControl;
            } else if (field.controlType.equals("number field")) {
                control = new NumericTextField(field.getDefaultValue());

                ((NumericTextField) control).getFormat().setGroupingUsed(false);
                ((NumericTextField) control).getFormat().setParseIntegerOnly(true);
            } else {
                // Any unrecognised controlType falls back to a plain text field with the same
                // fixed scaled size as the combo.
                control = new TATextField(field.getDefaultValue());
                control.setPreferredSize(UIScale.scale(new Dimension(200, 20)));
            }

            if (control != null) {
                fields.put(field.getName(), control);
                // Column 0 holds the caption and column 1 the control, both on row i.
                this.add(new JLabel(field.getCaption()), TALayout.fixedSingleRow(0, i, TALayout.MIDDLE_LEFT));
                if (control instanceof TATextArea) {
                    // Only the scroll pane is added to the panel, but the map keeps the bare text
                    // area, so getDataFields reads its text directly.
                    this.add(new JScrollPane(control), TALayout.singleRow(1, i, TALayout.MIDDLE_RIGHT));
                } else {
                    this.add(control, TALayout.singleRow(1, i, TALayout.MIDDLE_RIGHT));
                }
            }
        }

        // Glue spanning both columns in the row after the last field takes up spare height, which
        // keeps the rows packed at the top.
        this.add(Box.createVerticalGlue(), TALayout.multiRow(0, i, 2, 1, margins));
    }

    /**
     * Returns values keyed by caption, not by name, plus a "build number" entry. A field whose
     * caption is "build number" replaces that entry, and fields sharing a caption keep the value
     * of the later one in listUDF.
     */
    public Map<String, String> getDataFields() {
        Map<String, String> result = new HashMap<String, String>();
        for (String name : fields.keySet()) {
            JComponent control = (JComponent) fields.get(name);
            if (control instanceof JComboBox) {
                final JComboBox<?> combobox = (JComboBox<?>) control;
                result.put(name, combobox.getSelectedItem().toString());
            } else if (control instanceof JLabel) {
                final JLabel label = (JLabel) control;
                result.put(name, label.getText());
            } else if (control instanceof TATextField) {
                TATextField textField = (TATextField) control;
                result.put(name, textField.getText());
            } else if (control instanceof TATextArea) {
                TATextArea textArea = (TATextArea) control;
                result.put(name, textArea.getText());
            } else if (control instanceof JXDatePicker) {
                JXDatePicker datePicker = (JXDatePicker) control;
                String dateValue = "";
                // A picker with no date yields an empty string rather than being left out.
                if (datePicker.getDate() != null) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        dateValue = sdf.format(datePicker.getDate());
                    } catch (Exception e) {
                    }
                }
                result.put(name, dateValue);
            } else if (control instanceof TACheckBox) {
                TACheckBox checkBox = (TACheckBox) control;
                result.put(name, CoreUtils.toString(checkBox.isSelected()));
            } else if (control instanceof NumericTextField) {
                NumericTextField textField = (NumericTextField) control;
                result.put(name, textField.getText());
            }
        }
        // The second map walks listUDF rather than the HashMap, so captions are filled in field
        // order.
        Map<String, String> dataFields = new HashMap<String, String>();
        dataFields.put("build number", getBuildNumber());
        if (listUDF != null) {
            for (Field f : listUDF) {
                if (result.containsKey(f.getName())) {
                    dataFields.put(f.getCaption(), result.get(f.getName()));
                }
            }
        }
        return dataFields;
    }

    public List<Field> getUDFList() {
        return listUDF;
    }

    public String getBuildNumber() {
        // Read fresh on every call from the dialog's general settings tab, so executeDialog must
        // be set.
        return executeDialog.getGeneralSettingTab().getBuildNumber();
    }
}
