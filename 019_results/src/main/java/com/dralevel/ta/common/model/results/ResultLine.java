/*
 * Wraps one tab-separated line of a result file as an ActionLine, keeping its line number, its
 * owning DatResultImpl and the index of its last non-blank field. optimizeArgument can then
 * shorten over-long arguments in place, and release drops the owner link before the parent's own
 * release.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.List;
import java.util.ListIterator;

import org.apache.commons.collections.CollectionUtils;

public class ResultLine extends ActionLine {
	private static final int MAX_LENGTH_VALUE = 250;
	// mainly for intrepreter
	int number; //line number

	DatResultImpl owner;
	int lastUsed= 0;
	/**
	 * Set once any argument is shortened and never reset, so later calls of optimizeArgument keep
	 * returning true.
	 */
	boolean bOptimized = false;

	public ResultLine(DatResultImpl owner, int number, String line) {
		super(line, true);
		this.number = number;
		this.owner = owner;
		if (line != null && line.length() != 0) {
			String[] arr = line.split("\t");
			// Java's split drops trailing empty strings, and the loop then skips whitespace-only
			// fields: for "set\tx\t  " the array has 3 fields, lastUsed starts at 2 and ends at 1.
			// Index 0 is never tested, and a null or empty line leaves 0.
			lastUsed = arr.length - 1;
			while (lastUsed > 0 && arr[lastUsed].trim().length() == 0)
				lastUsed--;
		}
	}

	public int getUsedArgumentCount() { return lastUsed; }
	public String getAction() {
        if (this.arguments == null || this.arguments.size() == 0) {
            return null;
        }
	    return this.arguments.get(0).trim().toLowerCase();
    }

    /**
     * To show in parsing result
     * @return line info
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(number);
        sb.append(": ");
        // The number is written first, so the separator test is always true and a comma precedes
        // every non-null argument: number 5 with [set, x] gives "5: , set, x".
        for (String arg : this.arguments) {
            if (arg != null) {
                if (sb.length() != 0) {
                    sb.append(", ");
                }
                sb.append(arg);
            }
        }
        return sb.toString();
    }

	public List<String> getArgsOnly()
	{
		return arguments;
	}

	public int getNumber() {
		return number;
	}

	public void dump(int level) {
        LoggerUtils.getLogger("ResultLine").debug(toString());
	}

	public DatResultImpl getOwner() {
		return owner;
	}

	public void release() {
		owner = null;

		super.release();

	}

    private String reduceValue(String original, boolean bNeedReduceValue) {
        String newValue = original;
        if (bNeedReduceValue && StringUtils.isNotBlank(original) && original.length() > MAX_LENGTH_VALUE) {
            newValue = original.substring(0, MAX_LENGTH_VALUE - "...".length());
            newValue = newValue.concat("...");
            bOptimized = true;
        }
        return newValue;
    }

    public boolean optimizeArgument(boolean bNeedToOptimized) {
        if (!bNeedToOptimized || CollectionUtils.isEmpty(arguments)) {
            return false;
        }

        // Check actions keep their full argument values
        if (arguments.get(0) == null || arguments.get(0).toLowerCase().startsWith("check")) {
            return false;
        }

        // Replaces each element in place through the iterator; a 300-character argument becomes
        // its first 247 characters plus "...", 250 in all, while null, blank or short ones stay as
        // they are.
        ListIterator<String> argIte = this.arguments.listIterator();
        while (argIte.hasNext()) {
            String newArg = reduceValue(argIte.next(), true);
            argIte.set(newArg);
        }

        return bOptimized;
    }
}
