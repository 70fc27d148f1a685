package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.model.ldap.AuthenticationMode;
import com.dralevel.ta.model.ldap.LDAPServerModel;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the repository server's "get ldap server" action: the first "ldap tool" entity of the store
 * (settings host name, port, ldapBaseDN, ldapSSL, ldap user name, ldapPassword, ldap active) as an
 * LDAPServerModel in "objectresult"; without an active one, authentication mode TA (the repository's own users).
 */
public class GetLdapServerAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) {
        LDAPServerModel model = new LDAPServerModel();
        model.setConnectionType(AuthenticationMode.TA);
        List<String> tools = store().ofTypes(Arrays.asList(store().id("entity type", "ldap tool")));
        if (!tools.isEmpty() && isTrue(value(tools.get(0), "ldap active"))) {
            String id = tools.get(0);
            model.setConnectionType(AuthenticationMode.LDAP);
            model.setHostName(value(id, "host name"));
            model.setPort(value(id, "port").isEmpty() ? TAConst.DEFAULT_AD_PORT : Integer.parseInt(value(id, "port").trim()));
            model.setBaseDN(value(id, "ldapBaseDN"));
            model.setSsl(isTrue(value(id, "ldapSSL")));
            model.setCommonUserName(value(id, "ldap user name"));
            model.setCommonPassword(value(id, "ldapPassword"));
        }
        reply.addArgument("objectresult", model, TAMessageArgumentType.SERIALIZABLE_ITEM);
        return "ok";
    }

    private String value(String owner, String settingName) {
        String v = store().setting(owner, store().id("setting type", settingName));
        return v == null ? "" : v;
    }

    private static boolean isTrue(String v) {
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }
}
