/*
 * Declares one callback that confirms a replication message for a server and a replication node.
 */
package com.dralevel.ta.common.model.replication;

import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.model.replication.Replication;

public interface ReplicationMessage {
	boolean confirm(String msg, Server server, Replication node);
}
