package com.dralevel.ta.core.utils.parser;

import com.dralevel.ta.common.message.BuiltInActionResource;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds one tab-separated script line as a list of cells, with the action in cell 0. arguments
 * stays null for null or blank lines, for lines whose first non-space character is a tab, and for
 * lines whose first cell starts with ';', '/' or '#'.
 */
public class ActionLine {
    protected List<String> arguments = null;

    public ActionLine(String line) {
        if ((line != null) && (line.trim().length() != 0)) {
            if (StringUtils.trimLeftSpaces(line).charAt(0) == '\t') {
                return;
            }
            String[] arr = line.trim().split("\t");
            if ((arr[0].charAt(0) == ';') || (arr[0].charAt(0) == '/') || (arr[0].charAt(0) == '#')) {
                return;
            }
            for(int i=0; i<arr.length; i++) {
                // A cell that is a key of BuiltInActionResource is swapped for its resource string
                // before cleaning, and carriage returns become newlines.
                if(BuiltInActionResource.getInstance().containsKey(arr[i])) {
                    arr[i] = BuiltInActionResource.getInstance().getString(arr[i]);
                }
                arr[i] = StringUtils.cleanArgument(new StringBuilder(arr[i]).toString().replace('\r', '\n'));
            }
            // Arrays.asList gives a fixed-size list, so delArgument copies it into an ArrayList on
            // the first removal.
            arguments = Arrays.asList(arr);
        }
    }
    
    public ActionLine(String line, boolean isSkipped) {
        if ((line != null) && (line.trim().length() != 0)) {
            if (StringUtils.trimLeftSpaces(line).charAt(0) == '\t') {
                return;
            }
            String[] arr = line.trim().split("\t");
            // With isSkipped true, comment-marked lines are kept and cells are stored raw, with no
            // resource lookup and no cleaning.
            if (!isSkipped && ((arr[0].charAt(0) == ';') || (arr[0].charAt(0) == '/') || (arr[0].charAt(0) == '#'))) {
                return;
            }
            if (!isSkipped) {
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = StringUtils.cleanArgument(new StringBuilder(arr[i]).toString().replace('\r', '\n'));
                }
            }
            arguments = Arrays.asList(arr);
        }
    }
    
    public boolean isActionLine() {
        return (this.arguments != null) && (this.arguments.size() > 0);
    }

    /**
     * Gives null when there are no arguments or the index is negative, and "" past the end, so
     * optional trailing columns can be read without a bounds check.
     */
    public String getArgument(int number) {
        if ((this.arguments == null) || (number < 0)) {
            return null;
        } else if (number >= this.arguments.size()) {
            return "";
        }

        return this.arguments.get(number).trim();
    }

    public Integer getArgumentAsInteger(int number) {
        return CoreUtils.toInteger(getArgument(number));
    }

    public int getArgumentCount() {
        if (this.arguments == null) {
            return 0;
        } else {
            return this.arguments.size();
        }
    }
    
    /**
     * Cell 0 is the action, so count means cells after it: hasAtLeast(2) needs 3 cells.
     */
    public boolean hasAtLeast(int count) {
        if(getArgumentCount() < count + 1)
            return false;
        return true;
    }

    public String getAction() {
        if ((this.arguments == null) || (this.arguments.size() == 0)) {
            return null;
        }

        return this.arguments.get(0).trim().toLowerCase();
    }

    public boolean isAction(String value) {
        if ((this.arguments == null) || (this.arguments.size() == 0)) {
            return false;
        }
        return getAction().equalsIgnoreCase(value.trim());
    }

    /**
     * The returned list is a view backed by arguments, so changes to either show in the other.
     */
    public List<String> getSubList(int start, int until) {
        if ((this.arguments == null) || (this.arguments.size() == 0)) {
            return null;
        } else if (until <= start) {
            return null;
        } else {
            return this.arguments.subList(start, until);
        }
    }

    public void delArgument(int index) {
        if((this.arguments != null) && (index < this.arguments.size())) {
            try {
                this.arguments.remove(index);
            } catch (UnsupportedOperationException e) {
                ArrayList<String> newList = new ArrayList<String>(arguments);
                this.arguments = newList;
                this.arguments.remove(index);
            }
        }
    }

    public List<String> getSubList(int start) {
        return getSubList(start, getArgumentCount());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String arg : this.arguments) {
            if (arg == null) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(arg);
        }

        return sb.toString();
    }

    public List<String> getArgsOnly(int start) {
        // Gives null unless at least one cell follows the action.
        if((arguments == null)|| arguments.size() < 2) {
            return null;
        }
        return this.arguments.subList(start, arguments.size());
    }
    
    public void dump(int level) {
        LoggerUtils.getLogger("ActionLine").debug(toString());
    }

    public void release() {
        arguments = null;
    }
}
