/*
 * Fills the caller's map of result creators: EXI results through the ExiResult constructor and DAT
 * results through DatResultImpl.create.
 */
package com.dralevel.ta.result.model.service.impl;

import com.dralevel.ta.common.model.results.DatResultImpl;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.ExiResult;
import com.dralevel.ta.result.model.service.ResultModelCreator;

import java.util.Map;

/**
 * The result types this product creates itself: EXI results and the older DAT results. Found by
 * ResultModelFactory as a service provider (META-INF/services).
 */
public class ResultModelCreatorImpl implements ResultModelCreator {

    public void registerCreators(Map<RESULT_TYPE, ResultCreator> modelCreators) {
        // put replaces any creator already in the map for the same type.
        modelCreators.put(RESULT_TYPE.EXI, ExiResult::new);
        modelCreators.put(RESULT_TYPE.DAT, DatResultImpl::create);
    }
}
