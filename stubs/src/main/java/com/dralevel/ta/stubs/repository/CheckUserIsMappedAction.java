package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.messenger.metadata.TAMessage;

/**
 * Stand-in for the repository server's "check user is mapped" action: ok with the user's id when a user of
 * the stand-in's store has the LDAP user name as its "ldap user name" setting, else a failure.
 */
public class CheckUserIsMappedAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) {
        String ldapName = request.getArgumentAsString("ldapusername");
        String nameType = store().id("setting type", "ldap user name");
        for (String userId : store().ofTypes(java.util.Arrays.asList(store().id("entity type", "user")))) {
            String mapped = store().setting(userId, nameType);
            if (mapped != null && ldapName != null && mapped.equalsIgnoreCase(ldapName)) {
                return userId;
            }
        }
        throw new IllegalArgumentException("LDAP user '" + ldapName + "' is not mapped to a user.");
    }
}
