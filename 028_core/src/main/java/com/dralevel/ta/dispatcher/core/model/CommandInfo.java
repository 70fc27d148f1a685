package com.dralevel.ta.dispatcher.core.model;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import com.dralevel.ta.dispatcher.core.Constant;

/**
 * Holds the parsed arguments. Names are matched exactly and case-sensitively.
 */
public class CommandInfo {
    private List<ArgumentInfo> argumentInfos;

    /**
     * The list is stored as given, not copied. addArgumentInfo adds to it, so it must be
     * modifiable.
     */
    public CommandInfo(List<ArgumentInfo> argumentInfos) {
	this.argumentInfos = argumentInfos;
    }

    public List<ArgumentInfo> getArgumentInfos() {
	return argumentInfos;
    }

    public void setArgumentInfos(List<ArgumentInfo> argumentInfos) {
	this.argumentInfos = argumentInfos;
    }

    /**
     * Get argument information based on argument name
     * 
     * @param argumentName
     * @return ArgumentInfo
     */
    public Optional<ArgumentInfo> getArgumentInfo(String argumentName) {
	if (CollectionUtils.isEmpty(argumentInfos)) {
	    return Optional.empty();
	}

	for (ArgumentInfo tmpArgument : this.argumentInfos) {
	    // Null entries and blank names are skipped, so they never match, not even a blank search
	    // name.
	    if (tmpArgument == null || StringUtils.isBlank(tmpArgument.getName())) {
		continue;
	    }

	    // When names repeat, the first match wins. A null argumentName never matches.
	    if (tmpArgument.getName().equals(argumentName)) {
		return Optional.of(tmpArgument);
	    }
	}

	return Optional.empty();
    }

    /**
     * Get argument value base on argument name
     * 
     * @param argumentName
     * @return String: argument value
     */
    public String getArgumentValue(String argumentName) {
	Optional<ArgumentInfo> tmpArgment = getArgumentInfo(argumentName);
	if (tmpArgment.isPresent()) {
	    // The value is trimmed, and a null value throws NullPointerException here.
	    return tmpArgment.get().getValue().trim();
	}

	return Constant.EMPTY;
    }

    /**
     * If argument name is not exist in arguments, insert new argument info
     * into arguments, otherwise update new value for that argument
     * 
     * @param argumentName
     * @param argumentValue
     */
    public void addArgumentInfo(String argumentName, String argumentValue) {
	Optional<ArgumentInfo> tmpArgment = getArgumentInfo(argumentName);
	if (tmpArgment.isPresent()) {
	    // Update value for exist argument
	    tmpArgment.get().setValue(argumentValue);
	} else {
	    // If argumentInfos is null, this line throws NullPointerException.
	    argumentInfos.add(new ArgumentInfo(argumentName, argumentValue));
	}
    }

    /**
     * Hash and equality depend only on the argument list, so the two must change together.
     */
    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + ((argumentInfos == null) ? 0 : argumentInfos.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	CommandInfo other = (CommandInfo) obj;
	if (argumentInfos == null) {
	    if (other.argumentInfos != null)
		return false;
	} else if (!argumentInfos.equals(other.argumentInfos))
	    return false;
	return true;
    }
}
