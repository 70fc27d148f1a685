/*
 * Holds one argument of a result test line: the trimmed source text is kept as both expression and
 * value, alongside an optional lowercase name, revision info and type. Several readers split that
 * text on its first ": " through getRValue, so a "label: rest" form yields the part after the
 * label. getArgumentLineForComparisonResult renders toString for comparison output.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.common.FormattedText;
import com.dralevel.ta.logging.LoggerUtils;

public class Result_Argument  {
	private String name;
	private String expression;
	private String value;
	private RevisionInfo revisionInfo;
	private Result_ArgumentType type;

	/**
	 * value must not be null, since trim is called on it directly.
	 */
	public Result_Argument(String value) {
		this.expression = value.trim();
		this.value = value.trim();
	}

	public boolean isExpression() {
		// An expression starts with '#' or its escaped form "&#035;". If the whole value does not,
		// the part after the first ": " is tested, so "value: #x" counts.
		boolean isexpression = (value != null && value.length() > 0 && (value.startsWith("&#035;") || value.charAt(0) == '#'));

		if(!isexpression) {
			String value = this.getRValue(this.value);
			isexpression = (value != null && value.length() > 0 && (value.startsWith("&#035;") || value.charAt(0) == '#'));
		}

		return isexpression;
	}

	private String getRValue(String value) {
		try {
			int index = value.indexOf(": ");

			// A separator at index 0 (text starting with ": ") is not taken as a label, so the
			// whole text comes back; "value: #x" returns "#x".
			if(index < 1)
				return value;

			return value.substring(index + 2);
		}
		catch (Exception e) {
            // A null argument fails in indexOf and ends here; it is logged and returned as null.
            LoggerUtils.getLogger("Result_Argument").error("getRValue...", e);
			e.printStackTrace();
			return value;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Null or blank names are ignored, keeping any earlier name.
		if (name == null || name.trim().length() == 0)
			return;

		this.name = name.trim().toLowerCase();
	}

	public String getValue() {
		return value;
	}

    public String getValueXML() {
        String contain = this.value;
        if (contain != null && contain.startsWith("setting:")) {
            // String.replace removes every occurrence, not only the leading one; "setting:value:x"
            // loses both prefixes in turn and returns "x".
            contain = contain.replace("setting:", "");
        }
        if (contain != null && contain.startsWith("value:")) {
            contain = contain.replace("value:", "");
        }
        return contain;
    }

    public void setValue(String value) {
		this.value = value;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getExpression()  {
		return getRValue(this.expression);
	}

	/**
	 * To show in parsing result
	 * @return argument info
	 */
    public String toString() {
    	StringBuilder result = new StringBuilder();
    	if (this.expression == null)
    		result.append("(null)");
    	else
    		result.append(this.expression);

    	// The value is appended in parentheses only when it differs from the expression, e.g. "#a
    	// (5)".
    	if (this.value != null && !this.value.equals(this.expression)) {
    	    result.append(" (");
    	    result.append(this.value);
    	    result.append(')');
    	}
    	return result.toString();
    }
    
	/**
	 * Formats the argument for the comparison result
	 * @return argument info
	 */
    public String getArgumentLineForComparisonResult(String actionName) {
    	String argLine = "";
    	// Brackets wrap the text whenever actionName is non-null and not "section"; a null
    	// actionName gives no brackets.
    	if (actionName != null && (!actionName.equals("section") || actionName.equals("test objective")))
    		argLine += "[";

    	String value = toString();
    	
    	value = FormattedText.replaceSpecialString(value);
		value = FormattedText.replaceSpace(value);
		if (value.contains("{#@}")) {
			value = value.replace("{#@}", ", ");
		}
    	
    	argLine += value;
    	    	
    	if (actionName != null && (!actionName.equals("section") || actionName.equals("test objective")))
    		argLine += "]";
    	return argLine;
    }

	public boolean hasMatch(Result_Match matcher) {
		// Plain substring tests with matcher.getWhat(); since setName lowercases, a name only
		// matches lowercase search text.
		return (name != null && name.contains(matcher.getWhat())) || (value != null && value.contains(matcher.getWhat()));
	}

    public RevisionInfo getRevisionInfo() {
        return this.revisionInfo;
    }

    public void setRevisionInfo(RevisionInfo revisionInfo) {
        this.revisionInfo = revisionInfo;
    }

	public Result_ArgumentType getType() {
		return type;
	}

	public void setType(Result_ArgumentType type) {
		this.type = type;
	}

	public String getArgumentName() {
		String argName = this.getValue();
		// Takes the second ":"-separated piece without '#': "value: #x" gives "x" and "a:b:c"
		// gives "b"; "a:" splits into one piece and is returned unchanged.
		if (argName.contains(":")) {
			String[] argNames = argName.split(":");
			if (argNames.length > 1)
				argName = argNames[1].replace("#", "").trim();
		}
		return argName;
	}
	@Override
	public void finalize() {
		try {
			// Only expression, name and value are cleared; revisionInfo and type stay referenced.
			// Result_ArgumentValue.finalize calls this directly.
			this.expression = null;
			this.name = null;
			this.value = null;

			super.finalize();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
