/*
 * Reports whether a repository user already has an LDAP user name setting, and tells the user when
 * so.
 */
package com.dralevel.ta.workstation.service.ldap;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.diagnostics.Diagnostics;

/**
 * Checks of the mapping between repository users and LDAP accounts.
 */
public final class LdapValidator {

    private LdapValidator() {
    }

    /** True (and the user is told) when the repository user is already mapped to an LDAP account. */
    public static boolean isUserAlreadyLDAPMapping(User user) {
        String ldapName = user.getSetting(user.getTypes().sLDAPUserName);
        // A setting that StringUtils.isBlank accepts counts as unmapped: the result is false, with
        // no message.
        if (StringUtils.isBlank(ldapName)) {
            return false;
        }
        // Fills the resource pattern with the user's name first, then the mapped LDAP name.
        Diagnostics.errUser(String.format(WorkstationResource.getInstance().getString("MSG_WS_LDAP_USER_ALREADY_MAPPED"),
                user.getName(), ldapName));
        return true;
    }
}
