/*
 * Base for comparators that map each result type to a handler comparing two result files;
 * subclasses fill the handlers map in registerComparator, which the constructor calls.
 */
package com.dralevel.ta.result.model.service;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.comparison.ComparisonResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class ResultComparator {

    protected final Logger logger = LoggerUtils.getLogger(this.getClass());

    /**
     * Compare handlers
     */
    protected Map<RESULT_TYPE, CompareHandler> handlers = new HashMap<>();

    /**
     * Register handlers, must be implement
     */
    public abstract void registerComparator();

    /**
     * Constructor, registers the handlers
     */
    public ResultComparator() {
        // Runs during superclass construction, after the handlers map exists but before any
        // subclass field initialisers, so registerComparator must not depend on subclass fields.
        registerComparator();
    }

    /**
     * Get compare handler for result type
     * @param type Camprable result type
     * @return CompareHandler Handler compact the type result
     */
    public CompareHandler getHandler(RESULT_TYPE type) {
        return handlers.get(type);
    }

    public interface CompareHandler {
        public ComparisonResult compare(File result1, File result2);
    }

}
