/*
 * Checks that loading an abt.ini with socket timeout 4321 and connect retries 7 passes both values
 * on to TAMGRM and to a new ConnectionConfig.
 */
package com.dralevel.ta.application.configuration;

import static org.junit.Assert.assertEquals;

import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.model.ConnectionConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessengerSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void socketTimeoutAndConnectRetriesReachTheMessenger() throws Exception {
        File abt = folder.newFile("abt.ini");
        Files.write(abt.toPath(), "[SETTINGS]\nsocket timeout=4321\nconnect retries=7\n".getBytes(StandardCharsets.UTF_8));
        // Saved before loading so the finally block can put the global values back and leave other
        // tests unaffected.
        int timeout = BaseConfig.socketTimeout;
        int retries = BaseConfig.getReconnectTimes();
        try {
            SimpleABT.getInstance().loadData(abt.getAbsolutePath());
            assertEquals(4321, TAMGRM.socketTimeout);
            assertEquals(7, TAMGRM.connectRetries);
            // A ConnectionConfig built after loading picks up the retry count too.
            assertEquals(7, new ConnectionConfig().getReconnectTimes());
        } finally {
            // TAMGRM gets the saved BaseConfig timeout, not its own earlier value.
            BaseConfig.socketTimeout = timeout;
            TAMGRM.socketTimeout = timeout;
            BaseConfig.setReconnectTimes(retries);
        }
    }
}
