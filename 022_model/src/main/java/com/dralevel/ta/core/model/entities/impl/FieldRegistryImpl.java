package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.data.BuiltInsResourceLoader;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.FieldRegistry;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfiles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A local class to read field descriptions from file.
 */
public class FieldRegistryImpl
    implements FieldRegistry {

  private static final Logger LOG =
      LoggerUtils.getLogger("com.dralevel.ta.common.model.entities.FieldRegistry");

  /**
   * The server.
   */
  private Server server;

  /**
   * Field definitions for each entity type.
   */
  private Map<EntityType, List<Field>> types = new HashMap<EntityType, List<Field>>(65);

  /**
   * Field definitions by field name.
   */
  private Map<String, Field> fields = new HashMap<String, Field>(50);

  /**
   * User Defined Field definitions for each entity type.
   */
  private Map<EntityType, List<Field>> userDefinedTypes = new HashMap<EntityType, List<Field>>(65);

  /**
   * User Defined Field definitions by field name.
   */
  private Map<String, Field> userDefinedFields = new HashMap<String, Field>(50);

  /**
   * Constructor.
   * 
   * @param server - the server
   */
  public FieldRegistryImpl(Server server) {
    this.server = server;
  }

  /**
   * Import data on static meta information.
   * 
   * @return true = successful / false =
   *         unsuccessful (wrong or missing field
   *         description in fields.dat)
   */
  @Override
  public boolean intake() {
    // Fields must be loaded before types, because each type line looks up an already registered
    // field by name.
    if (!this.getFields()) {
      return false;
    }
    if (!this.getTypes()) {
      return false;
    }
    return true;
  }

  /**
   * Read field definitions from resource file.
   * 
   * @return success
   */
  private boolean getFields() {
    BufferedReader inputStream = null;
    try {
      // The resource is resolved relative to BuiltInsResourceLoader. A missing file gives a null
      // stream, which makes the reader constructor throw; that is caught below and the method
      // returns false.
      inputStream = new BufferedReader(
          new InputStreamReader(
              BuiltInsResourceLoader.class.
                  getResourceAsStream(
                      "fields.dat")));
    } catch (Exception e) {
      LOG.info("opening fields file 'fields.dat'", e);
      return false;
    }
    try {
      String line;
      while ((line = inputStream.readLine()) != null) {
        // Empty and single-character lines are skipped.
        if (line.length() > 1) {
          String[] token = line.split("\t");
          // In the fields file a malformed line aborts the whole intake; fields read before it
          // stay registered.
          if (token.length != 3) {
            LOG.info(
                "can't parse line '" + line + "'",
                "interpreting fields file");
            return false;
          }
          // Several lines with the same first token accumulate into one Field through
          // intake(line).
          Field field = this.fields.get(token[0]);
          if (field == null) {
            field = new Field(server, token[0]);
            // A field whose type cannot be resolved aborts the intake.
            if (field.fieldType == null) { // field type undefined
              return false;
            }
            this.fields.put(field.getName(), field);
          }
          field.intake(line);
        }
      }
    } catch (IOException e) {
      LOG.info("reading fields file 'fields.dat'", e);
      return false;
    } finally {
      try {
        inputStream.close();
      } catch (IOException e) {
        LOG.info("closing fields file 'fields.dat'", e);
      }
    }
    return true;
  }

  /**
   * Read type field assignments from resource file.
   * 
   * @return success
   */
  private boolean getTypes() {
    BufferedReader inputStream = null;
    String context = "intake of types information";
    try {
      inputStream = new BufferedReader(
          new InputStreamReader(
              BuiltInsResourceLoader.class.
                  getResourceAsStream(
                      "typefields.dat")));
    } catch (Exception e) {
      LOG.info("opening types file 'typefields.dat'", e);
      return false;
    }
    try {
      String line;
      while ((line = inputStream.readLine()) != null) {
        if (line.length() > 1) {
          String[] token = line.split("\t");
          // Unlike the fields file, bad lines here are logged and skipped, and intake continues.
          if (token.length != 3) {
            LOG.info("can't parse line '" + line + "'", context);
          } else {
            Entity ent = this.server.getEntityService().findEntityInCache(
                this.server.getEntityService().getTypes().tEntitytype,
                this.server.getEntityService().getTypes().pServer, token[0]); // always server
                                                                  // level
            if (ent == null) {
              LOG.info(
                  "can't parse line '" + line + "', entity type name not found",
                  context);
            } else if (ent.getType() != this.server.getEntityService().getTypes().tEntitytype) {
              LOG.info(
                  "can't parse line '" + line + "', not an entity type",
                  context);
            } else {
              EntityType type = (EntityType) ent;
              Field field = this.fields.get(token[1]);
              if (field == null) {
                LOG.info(
                    "can't parse line '" + line + "', field not registered",
                    context);
              } else {
                // The list is created on first use; a repeated line adds the same field twice.
                if (this.types.get(type) == null) {
                  this.types.put(type, new ArrayList<Field>());
                }
                List<Field> fieldListForType = this.types.get(type);
                fieldListForType.add(field);
              }
            }
          }
        }
      }
    } catch (IOException e) {
      LOG.info("reading types file 'typefields.dat'", e);
      return false;
    }
    try {
      inputStream.close();
    } catch (IOException e) {
      LOG.info("closing types file 'typefields.dat'", e);
    }
    return true;
  }

  /**
   * The getField() returns a Field object matched to
   * the given field name.
   * 
   * @param fieldName - name of the field
   * @return Field - the field corresponding to the
   *         field name
   */
  @Override
  public Field
      getField(String fieldName) {
    Field result;

    // Lookup trims and lower-cases the name. Built-in fields win over user defined fields with the
    // same name; null is returned, and logged, only if neither map has it.
    result =
        this.fields.get(fieldName.trim().toLowerCase());
    if (result == null) {
      result =
          this.userDefinedFields.get(fieldName.trim().toLowerCase());
      if (result == null) {
        LOG.info("no field with name " + fieldName,
            "getting field");
      }
    }
    return result;
  }

  /**
   * The getField() returns a Field object matched to
   * the given user defined field name.
   * 
   * @param fieldName - name of the field
   * @return Field - the field corresponding to the
   *         field name
   */
  public Field
      getUserDefinedField(String fieldName) {
    // Unlike getField, this looks only at user defined fields and logs nothing on a miss.
    Field result;
    result =
        this.userDefinedFields.get(fieldName.trim().toLowerCase());
    return result;
  }

  /**
   * Get the field object of a UserDefined Field.<br>
   * This method must compare by "caption of field"
   * instead of name
   * 
   * @param fieldCaption the caption of the field
   * @return the User Defined Field OBJ
   */
  public Field
      getUserDefinedFieldByCaption(String fieldCaption) {
    List<Field> udfFields =
        new ArrayList<Field>(this.userDefinedFields.values());

    if (udfFields != null && udfFields.size() > 0) {
      for (Field field : udfFields) {
        // Captions are compared exactly and case-sensitively; with duplicate captions the winner
        // depends on HashMap iteration order.
        if (field.getCaption().equals(fieldCaption)) {
          return field;
        }
      }
    }
    return null;
  }

  /**
   * The getFields() returns a list of field objects
   * corresponding to the specified entity type.
   * 
   * @return List<Field> - a list field objects
   *         corresponding to the specified
   *         entity type
   * @param type - entity type of the field objects
   */
  @Override
  public List<Field>
      getFields(EntityType type) {
    List<Field> result = new ArrayList<Field>();
    List<Field> biFields = this.types.get(type);
    List<Field> udfFields = this.userDefinedTypes.get(type);

    if (biFields != null) {
      result.addAll(biFields);
    }
    if (udfFields != null) {
      result.addAll(udfFields);
    }
    // Null, not an empty list, means the type has no fields at all; built-ins come before user
    // defined fields.
    if (biFields == null && udfFields == null) {
      return null;
    }

    return result;
  }

  /**
   * @param type the entity type
   * @param shortCaption the field caption
   * @return user defined field
   */
  public Field getUserDefinedField(EntityType type, String shortCaption) {
    List<Field> udfFields = this.userDefinedTypes.get(type);
    if (udfFields != null && udfFields.size() > 0) {
      for (Field field : udfFields) {
        if (field.getCaption().equals(shortCaption)) {
          return field;
        }
      }
    }
    return null;
  }

  /**
   * The getUserDefinedFields() returns a list of User Defined
   * field objects
   * corresponding to the specified entity type.
   * 
   * @return List<Field> - a list field objects
   *         corresponding to the specified
   *         entity type
   * @param type - entity type of the field objects
   */
  @Override
  public List<Field> getUserDefinedFields(EntityType type) {
    List<Field> result = new ArrayList<Field>();
    List<Field> udfFields = this.userDefinedTypes.get(type);

    if (udfFields != null) {
      result.addAll(udfFields);
    }
    // Null when the type has no user defined fields; otherwise a new list, so callers can change
    // it without affecting the registry.
    if (udfFields == null) {
      return null;
    }
    return result;
  }

  /**
   * Import data setting User Defined Field.
   * 
   * @return true = get field successful / false =
   *         get field unsuccessful (wrong or
   *         missing field description in the setting)
   */

  private boolean getUserDefinedFields() {
    try {
      // Cleared first, so a missing setting leaves no user defined fields at all.
      this.userDefinedFields.clear();
      String settingFields = this.server.getSetting(this.server.getTypes().sUserDefinedFields);
      if (settingFields == null) {
        return false;
      }
      String[] lines = settingFields.split("\n");
      for (String line : lines) {
        if (line.length() > 1) {
          String[] token = line.split("\t");
          if (token.length != 3) {
            LOG.info("can't parse line '" + line + "'", "interpreting fields file");
            // A malformed line stops parsing and returns false, keeping earlier lines; exceptions
            // are only logged and the result is still true.
            return false;
          }
          Field field = this.userDefinedFields.get(token[0]);
          if (field == null) {
            field = new Field(server, token[0]);
            if (field.fieldType == null) { // field type undefined
              return false;
            }
            this.userDefinedFields.put(field.getName(), field);
          }
          field.intake(line);
        }
      }
    } catch (Exception e) {
      LOG.info("reading fields setting 'user defined fileds'", e);
    }
    return true;
  }

  /**
   * Import data settings Type and Field.
   * 
   * @return false if the setting is missing, otherwise true
   */
  private boolean getUserDefinedTypes() {
    try {
      this.userDefinedTypes.clear();
      String context = "intake of getUserDefinedTypes information";
      String sType = this.server.getSetting(this.server.getTypes().sUserDefinedTypeFields);
      if (sType == null) {
        return false;
      }
      String[] lines = sType.split("\n");
      for (String line : lines) {
        if (line.length() > 1) {
          String[] token = line.split("\t");
          if (token.length != 3) {
            LOG.info("can't parse line '" + line + "'", context);
          } else {
            Entity ent = this.server.getEntityService().findEntityInCache(
                this.server.getEntityService().getTypes().tEntitytype,
                this.server.getEntityService().getTypes().pServer, token[0]); // always server
                                                                  // level
            if (ent == null) {
              LOG.info(
                  "can't parse line '" + line + "', entity type name not found",
                  context);
            } else if (ent.getType() != this.server.getEntityService().getTypes().tEntitytype) {
              LOG.info(
                  "can't parse line '" + line + "', not an entity type",
                  context);
            } else {
              EntityType type = (EntityType) ent;
              // Fields are looked up only among user defined fields, so getUserDefinedFields must
              // run before this.
              Field field = this.userDefinedFields.get(token[1]);
              if (field == null) {
                LOG.info(
                    "can't parse line '" + line + "', field not registered",
                    context);
              } else {
                if (this.userDefinedTypes.get(type) == null) {
                  this.userDefinedTypes.put(type, new ArrayList<Field>());
                }
                List<Field> fieldListForType =
                    this.userDefinedTypes.get(type);
                fieldListForType.add(field);
              }
            }
          }
        }
      }
    } catch (Exception e) {
      LOG.info("reading types setting 'user defined type'", e);
    }
    return true;
  }
  
  /**
   * Reloads the user defined fields and types from the server settings
   * and applies them to the report profiles.
   * 
   * @return status of update
   */
  public boolean updateUserDefinedField() {
    // Order matters: types refer to fields, and profiles are built from types. Return values are
    // ignored, and the result is always true.
    this.getUserDefinedFields();
    this.getUserDefinedTypes();
    applyUserDefinedFieldsToReportProfile();
    return true;
  }

  /**
   * Remove userDefineField from report profile and add new list of <I>userdefin field</I>
   * 
   */
  private void applyUserDefinedFieldsToReportProfile() {
    try {
      ReportProfiles reportProfiles = ((ReportProfiles) this.server.getReportProfiles());
      // Profiles are cleared first so fields removed from the settings also disappear from
      // reports.
      reportProfiles.clearAllUserDefinedFields();
      for (EntityType type : this.userDefinedTypes.keySet()) {
        List<Field> fields = this.userDefinedTypes.get(type);
        if (fields != null && fields.size() > 0) {
          List<String> userVisibleFields = new ArrayList<String>();
          Map<String, String> userFields = new HashMap<String, String>();
          for (Field field : fields) {
            userVisibleFields.add(field.getName());
            // The lower-cased caption maps to the field name, so caption lookups in profiles do
            // not depend on case.
            userFields.put(field.getCaption().toLowerCase(), field.getName());
          }
          reportProfiles.updateUserDefinedFieldsToProfile(type.getName(), userVisibleFields,
              userFields);
        }
      }
    } catch (Exception e) {
      LOG.error("applyUserDefinedFieldsToReportProfile() cause by: ", e);
    }

  }
  
  /**
   * Returns the number of user defined fields
   * @return number of user defined fields
   */
  public int countUserDefinedFields() {
    // Counts registered user defined fields whether or not any type uses them.
    return userDefinedFields.size();
  }

}
