/*
 * Holds an autocomplete action's full name, an optional description and a duplicate-free argument
 * list. The simple name is derived by cutting the full name at its first parenthesis.
 */
package com.dralevel.ta.model.autocomplete;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ActionExpression {
    private String name;
    private String description;
    private List<ActionExpressionArgument> arguments = new ArrayList<ActionExpressionArgument>();

    public ActionExpression(String actionName) {
        name = actionName;
    }

    public Color getColor() {
        return Color.BLACK;

    }

    /**
     * Returns the text before the first '(', so "click(x)" gives "click". With no '(' indexOf
     * gives -1 and substring throws; the trace is printed and "" is returned, as it also is for a
     * null name.
     */
    public String getSimpleName() {
        String simpleName = "";
        try {
            simpleName = name.substring(0, name.indexOf("("));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return simpleName;
    }

    public String getFullName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ActionExpressionArgument> getArguments() {
        return arguments;
    }

    /**
     * Duplicates are judged by contains, so by the argument's equals.
     */
    public void addArgument(ActionExpressionArgument arg) {
        if (!arguments.contains(arg)) {
            arguments.add(arg);
        }
    }
}
