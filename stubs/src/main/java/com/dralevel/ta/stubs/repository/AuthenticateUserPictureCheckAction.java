package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.messenger.metadata.TAMessage;

/**
 * Stand-in for the repository server's "authenticate user picture check" action (the check-picture window's
 * login): the user named must exist in the stand-in's store and the password (sent encrypted, as the store
 * keeps it) must be the same once both are decrypted; the reply is the user's id, else a failure.
 */
public class AuthenticateUserPictureCheckAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) {
        String userId = store().findUser(request.getArgumentAsString("username"));
        String kept = userId == null ? null : store().setting(userId, store().id("setting type", "password"));
        String sent = request.getArgumentAsString("password");
        if (kept == null || sent == null || !Encryption.DecryptStr(kept).equals(Encryption.DecryptStr(sent))) {
            throw new IllegalArgumentException("Invalid user name or password.");
        }
        return userId;
    }
}
