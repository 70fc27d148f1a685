/*
 * Plugin contract: an implementation registers, per result type, a creator that builds a Result,
 * and ResultModelFactory collects these into its map.
 */
package com.dralevel.ta.result.model.service;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;

import java.util.Map;

public interface ResultModelCreator {

    void registerCreators(Map<RESULT_TYPE, ResultCreator> modelCreators);

    public interface ResultCreator {
        Result create();
    }
}
