/*
 * A minimal Result whose only real data is its RESULT_TYPE. Instances come only from the static
 * create factory, and the file-related, status and header operations throw RuntimeException.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;

import java.io.File;

public class StandardResult extends AbstractResult {
    private RESULT_TYPE type = null;

    /**
     * Private so that create is the sole way in, which guarantees type is assigned before the
     * object is handed out.
     */
    private StandardResult() {
        super();
    }

    @Override
    public RESULT_TYPE getType() {
        return this.type;
    }

    public File getPictureCheckFolder() {
        // unsupported for this result type
        throw new RuntimeException("Unsupported behavior");
    }

    @Override
    public Object intakeHeaderResult() throws Exception {
        throw new RuntimeException("Unsupported behavior");
    }

    public String getResultStatus() {
        throw new RuntimeException("Unsupported behavior");
    }

    @Override
    public void deleteResultFiles() {
        throw new RuntimeException("Unsupported behavior");
    }

    /**
     * Returns the object typed as Result; a null typeResult is stored as is and later returned by
     * getType.
     */
    public static Result create(RESULT_TYPE typeResult) {
        StandardResult r = new StandardResult();
        r.type = typeResult;
        return r;
    }
}
