package com.dralevel.ta.stubs.controller;

import com.dralevel.ta.stubs.repository.RepositoryActions;

/**
 * Base of the controller and lab-manager stand-ins' request handlers; replies are built as the
 * repository stand-in's are: answer() gives the result ("ok") or throws with the failure text
 * ("fail"), and the reply travels as "REQUEST result" with every argument its action format names.
 */
public abstract class StubAction extends RepositoryActions.RSAction {

    /** A failure that carries a result code the client reads (e.g. 203, controller busy). */
    public static class CodedFailure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public CodedFailure(int code, String text) {
            super(code + "\t" + text);
        }
    }
}
