/*
 * Table model that shows PrerunSettingRequest rows and writes edits back into them. Cells are
 * matched by the column's header text rather than its position, so the names passed to the
 * constructor decide which fields show. Empty or null text shows as an empty string, and the type
 * column shows the lowercase description of the setting type.
 */
package com.dralevel.ta.execution.model.prerunsetting;

import com.dralevel.ta.model.swing.table.AbstractTableModel;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PrerunSettingTableModel extends AbstractTableModel<PrerunSettingRequest> {

  private static final long serialVersionUID = 6307069488208377202L;

  private static final String COLUMN_PRERUN_SETTING_NAME = "Name";

  private static final String COLUMN_PRERUN_SETTING_TYPE = "Type";

  private static final String COLUMN_PRERUN_SETTING_VALUE = "Value";

  private static final String COLUMN_PRERUN_SETTING_DESCRIPTION = "Description";

  /**
   * Headers other than Name, Type, Value and Description show an empty string and ignore edits.
   */
  public PrerunSettingTableModel(List<PrerunSettingRequest> datas, String[] columnNames) {
    super(datas, columnNames);
  }

  @Override
  public Object getValueAt(int row, int col) {

    // A missing row reads as null rather than as an empty string.
    if (dataVector == null || dataVector.elementAt(row) == null) {
      return null;
    }
    PrerunSettingRequest item = (PrerunSettingRequest) dataVector.elementAt(row);

    Object value = null;

    // The cases below compare the exact header text, so case and spelling must match the
    // constants.
    String columnName = columnIdentifiers.elementAt(col).toString();
    switch (columnName) {
      case COLUMN_PRERUN_SETTING_NAME:
        value = "";
        if (StringUtils.isNotEmpty(item.getName())) {
          value = item.getName();
        }
        break;
      case COLUMN_PRERUN_SETTING_TYPE:
        // Any type other than BUILT_IN_SETTING, including null, is shown as "user defined";
        // built-in settings are shown as "built-in".
        value = PrerunSettingType.USER_DEFINE_SETTING.getDescription().toLowerCase();

        if (PrerunSettingType.BUILT_IN_SETTING == item.getPrerunSettingType()) {
          value = PrerunSettingType.BUILT_IN_SETTING.getDescription().toLowerCase();
        }
        break;
      case COLUMN_PRERUN_SETTING_VALUE:
        value = "";
        if (StringUtils.isNotEmpty(item.getValue())) {
          value = item.getValue();
        }
        break;
      case COLUMN_PRERUN_SETTING_DESCRIPTION:
        value = "";
        if (StringUtils.isNotEmpty(item.getDescription())) {
          value = item.getDescription();
        }
        break;
      default:
        value = "";
        break;
    }
    return value;
  }

  @Override
  public void setValueAt(Object aValue, int row, int column) {
    if (dataVector == null || dataVector.elementAt(row) == null) {
      return;
    }

    String columnName = columnIdentifiers.elementAt(column).toString();
    PrerunSettingRequest item = (PrerunSettingRequest) dataVector.elementAt(row);
    switch (columnName) {
      case COLUMN_PRERUN_SETTING_NAME:
        // The edited value must be a String, because the cast fails on any other type.
        item.setName((String) aValue);
        break;
      case COLUMN_PRERUN_SETTING_VALUE:
        item.setValue((String) aValue);
        break;
      case COLUMN_PRERUN_SETTING_DESCRIPTION:
        item.setDescription((String) aValue);
        break;
      case COLUMN_PRERUN_SETTING_TYPE:
        // Built-in is the default choice. Only text that equals "User Defined" when case is
        // ignored selects user-defined, so the lowercase "user defined" shown by getValueAt maps
        // back correctly, while "built-in" or any other text becomes BUILT_IN_SETTING.
        item.setType(PrerunSettingType.BUILT_IN_SETTING);
        if (PrerunSettingType.USER_DEFINE_SETTING.getDescription()
            .equalsIgnoreCase((String) aValue)) {
          item.setType(PrerunSettingType.USER_DEFINE_SETTING);
        }
        break;
      default:
        break;
    }
  }

}
