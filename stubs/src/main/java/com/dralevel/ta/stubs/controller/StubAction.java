package com.dralevel.ta.stubs.controller;

import com.dralevel.ta.messenger.data.ActionFormats;
import com.dralevel.ta.messenger.metadata.TAAction;
import com.dralevel.ta.messenger.metadata.TAMessage;

/**
 * Base of the controller and lab-manager stand-ins' request handlers: answer() gives the result
 * ("ok") or throws with the failure text ("fail"); the reply travels as "REQUEST result" with every
 * argument its action format names.
 */
public abstract class StubAction extends TAAction {

    /** A failure that carries a result code the client reads (e.g. 203, controller busy). */
    public static class CodedFailure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public CodedFailure(int code, String text) {
            super(code + "\t" + text);
        }
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void doWork() {
    }

    @Override
    public TAMessage doWork(TAMessage request) {
        TAMessage reply = new TAMessage();
        String name = request.getActionName() + " result";
        reply.addArgument("actionname", name);
        reply.addArgument("sessionid", request.getSessionId() == null ? "" : request.getSessionId());
        reply.addArgument("seq", String.valueOf(request.getSequenceNumber()));
        try {
            Object result = answer(request, reply);
            reply.addArgument("okfail", "ok");
            reply.addArgument("result", result == null ? "" : result.toString());
        } catch (Exception e) {
            reply.addArgument("okfail", "fail");
            reply.addArgument("result", e.getMessage() == null ? e.toString() : e.getMessage());
        }
        String format = ActionFormats.getInstance().getActionFormat(name);
        for (String argument : format == null ? new String[0] : format.split(",")) {
            if (!reply.containsName(argument)) {
                reply.addArgument(argument, "");
            }
        }
        request.setArguments(reply.getArguments());
        request.needReply = true;
        return request;
    }

    protected abstract Object answer(TAMessage request, TAMessage reply) throws Exception;
}
