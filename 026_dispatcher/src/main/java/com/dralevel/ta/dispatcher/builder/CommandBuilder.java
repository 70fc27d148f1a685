package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.DataInfo;

import java.util.List;

/**
 * The CommandBuilder interface defines a method for building a list of DataInfo objects based on the given input DataInfo.
 *
 * Implementations of this interface should provide logic to generate the appropriate DataInfo objects, potentially using
 * external resources or utility methods to fetch or process data. The build method may return a single DataInfo object
 * or a list of DataInfo objects, depending on the specific implementation.
 */
public interface CommandBuilder {
    /**
 * Builds a list of DataInfo objects based on the provided input DataInfo.
 *
 * @param data the input DataInfo object
 * @return a list of built DataInfo objects
 * @throws Exception if an error occurs during the build process
 */
List<DataInfo> builder(DataInfo data) throws Exception;
}
