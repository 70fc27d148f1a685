/*
 * Holds one action argument in two shapes, each filled by its own constructor and setters. The
 * script form has a name, value, variable, type, modifier, window, checked flag and optional
 * reference argument. The entity form has name, default, description, type and modifier strings
 * tied to an Entity. When checked, the value renders as "# variable" instead of the literal. A
 * linked argument borrows the referenced argument's variable whenever that one is checked.
 * getScript writes the script form as one tab-separated row.
 */
package com.dralevel.ta.common.model.actions;

import com.dralevel.ta.common.model.entities.Entity;

public class ArgumentDefinition {
	public static final String ARG_TYPE_WINDOW = "Interface Entity";
	public static final String ARG_TYPE_CONTROL = "Interface Element";
	public static final String ARG_TYPE_STRING = "String";
	public static final String ARG_TYPE_DATE = "Date";
	public static final String ARG_TYPE_VALUE_SET = "Value Set";
	
	/**
	 * Being checked switches getValue from the literal value to the variable reference.
	 */
	boolean bChecked = false;
	
	String argName;
	String value;
	String sVariable;
	ArgumentDefinition refArgument = null;
	String argType = ARG_TYPE_STRING;
	String modifier = "";
	String sWindow = "";
	
	//Entity Info
	String nameArgument;
	String defaultValueArgument;
	String descriptionArgument;
	String typeArgument;
	String modifierArgument;
	Entity entity;
	
	/**
	 * Only the script form gets empty defaults; the entity-form fields and sVariable stay null.
	 */
	public ArgumentDefinition() {
		argName = "";
		value = "";
		argType = ARG_TYPE_STRING;
		modifier = "";
	}

	/**
	 * sVariable stays null, so an empty name makes getName return null until setVariable is
	 * called.
	 */
	public ArgumentDefinition(String name, String value, String argType, String argModifier) {
		this.argName = name;
		this.value = value;
		this.argType = argType;
		this.modifier = argModifier;
	}
	
	/**
	 * The script-form argName and value stay null here, so getName returns sVariable.
	 */
	public ArgumentDefinition(Entity entity, String name, String defaultValue, String description, String argType, String argModifier) {
		this.nameArgument = name;
		this.defaultValueArgument = defaultValue;
		this.descriptionArgument = description;
		this.typeArgument = argType;
		this.modifierArgument = argModifier;
		this.entity = entity;
	}
	
	public void setEntity(Entity entity ) {
		this.entity = entity;
	}
	
	public Entity getEntity() {
		return this.entity;
	}
	
	public boolean isChecked() {
		return bChecked;
	}
	
	public void setChecked(boolean bChecked) {
		this.bChecked = bChecked;
	}
	
	public String getName() {
		// The script name wins when it is non-empty; otherwise the variable name is returned,
		// which may be null.
		if ( this.argName != null && !this.argName.isEmpty() ) {
			return this.argName;
		}
		
		return this.sVariable;
	}
	
	public String getValue() {
		// The reference comes first: a checked refArgument with variable "user" yields "# user"
		// whatever this argument's own state. Next, a checked argument with a variable yields "# "
		// plus that variable; otherwise the literal value is returned.
		if ( refArgument != null && refArgument.isChecked() ) {
			return "# " + refArgument.getVariable();
		}
		if ( this.sVariable != null && isChecked() ) {
			return "# " + this.sVariable;
		}
		return this.value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Returns the literal value, bypassing the reference and checked rules of getValue.
	 */
	public String getOriginalValue(){
		return this.value;
	}
	
	public void setValueRef(ArgumentDefinition refArgument) {
		this.refArgument = refArgument;
	}
	
	public void setVariable(String sVariable) {
		this.sVariable = sVariable;
	}
	
	public String getVariable() {
		// The reverse of getName: the variable comes first, with argName as the fallback.
		if ( this.sVariable != null) {
			return this.sVariable;
		}
		return this.argName;
	}
	
	public void setArgType(String type) {
		this.argType = type;
	}
	
	public String getArgType() {
		return this.argType;
	}
	
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	
	public String getModifier() {
		return this.modifier;
	}
	
	public String getWindow() {
		return sWindow;
	}
	
	public void setWindow(String sWindow) {
		this.sWindow = sWindow;
	}
	
	public boolean isInterfaceEntity() {
		// Compares against the ARG_TYPE_WINDOW text, ignoring case; an argType set to null throws
		// here.
		return argType.equalsIgnoreCase("Interface Entity");
	}
	
	public boolean isInterfaceElement() {
		return argType.equalsIgnoreCase("Interface Element");
	}
	
	public String getScript() {
		// Columns follow the generator's header: variable as name, value as default, an
		// always-empty description, type, then modifier. Null fields print as "null".
		return "argument" + "\t" + this.sVariable + "\t" + this.value + "\t" + "" + "\t" + this.argType + "\t" + this.modifier;
	}

	public String getNameArgument() {
		return nameArgument;
	}

	public void setNameArgument(String name) {
		this.nameArgument = name;
	}

	public String getDefaultValueArgument() {
		return defaultValueArgument;
	}

	public void setDefaultValueArgument(String defaule) {
		this.defaultValueArgument = defaule;
	}

	public String getDescriptionArgument() {
		return descriptionArgument;
	}

	public void setDescriptionArgument(String description) {
		descriptionArgument = description;
	}

	public String getTypeArgument() {
		return typeArgument;
	}

	public void setTypeArgument(String type) {
		this.typeArgument = type;
	}

	public String getModifierArgument() {
		return modifierArgument;
	}

	public void setModifierArgument(String modifier) {
		this.modifierArgument = modifier;
	}
	
	
	
}
