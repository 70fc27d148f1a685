/*
 * Reserves network ports across processes by keeping a JSON map from port number to reservation
 * time in a shared file. selectPort takes an exclusive lock on that file, reloads the map into
 * mapPort, drops stale entries, and writes the map back with the new port added if it was not
 * already present. getFreePort walks a port range through selectPort, and removeSelectedPort drops
 * a port from mapPort and rewrites the file. mapPort is replaced on each locked read, so it holds
 * what this instance last read plus its own later changes.
 */
package com.dralevel.ta.core.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.data.PortDefinition;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PortSelection {
  private static final Logger LOG = LoggerUtils.getLogger(PortSelection.class);
  /**
   * Age limit in milliseconds, because readSelectedPorts compares it with a difference of
   * System.currentTimeMillis values.
   */
  private int MAX_EXPIRED_TIME = 300;
  private Map<String, Long> mapPort = new HashMap<>();
  private String filePath = null;

  public PortSelection(String filePath) {
    this.filePath = filePath;
  }

  /**
   * Reserve specific port
   * @param port
   * @return true if reserve it successfully
   */
  public synchronized boolean selectPort(int port) {
    boolean result = false;
    if (!PortDefinition.isAvaiPort(port)) {
      return result;
    }
    FileLock lock = null;
    try {
      try (RandomAccessFile randomAccessFile = new RandomAccessFile(new File(filePath), "rw")) {
        try (FileChannel fileChannel = randomAccessFile.getChannel()) {
          boolean isUnlocked = false;

          // Retries every 100 ms until the lock is obtained, and gives up with false if the port
          // stops being available while waiting.
          while (!isUnlocked && PortDefinition.isAvaiPort(port)) {
            try {
              // tryLock returns null while another process holds the lock and throws if this JVM
              // already holds an overlapping one; both cases fall through to a retry.
              lock = fileChannel.tryLock();
            } catch (Exception ex) {
              LOG.error("selectPort(..). Try lock from file channel. Caused by:", ex);
            }

            if (lock != null) {
              // Read content from file and convert to map
              readSelectedPorts(fileChannel);

              String strPort = String.valueOf(port);
              if (!mapPort.containsKey(strPort)) {
                mapPort.put(strPort, System.currentTimeMillis());
                ObjectMapper mapper = new ObjectMapper();
                String content = mapper.writeValueAsString(mapPort);

                byte[] data = content.getBytes(Charset.forName("UTF-8"));
                ByteBuffer byteBuffer = ByteBuffer.wrap(data);

                //Write to file
                fileChannel.truncate(data.length);
                fileChannel.write(byteBuffer, 0);
                fileChannel.force(true);
                result = true;
              }
              isUnlocked = true;
            } else {
              isUnlocked = false;
              CoreUtils.sleep(100);
            }
          }
        }
      }
    } catch (IOException ex) {
      LOG.error("selectPort(..). Caused by:", ex);
    } finally {
      try {
        // Closing the channel above already releases its locks, so the isValid check skips a
        // second release.
        if (lock != null && lock.isValid()) {
          lock.release();
        }
      } catch (IOException ex) {
        LOG.error("selectPort(..). Caused by:", ex);
      }
    }
    return result;
  }

  public synchronized int getFreePort(int startPort, int maxPort) {
    // Returns -1 when no port in startPort..maxPort can be reserved; for 5000..5002 it tries 5000,
    // then 5001, then 5002.
    int freePort = -1;
    if (!selectPort(startPort)) {
      for (int port = startPort + 1; port <= maxPort; port++) {
        if (selectPort(port)) {
          freePort = port;
          break;
        }
      }
    } else {
      freePort = startPort;
    }
    return freePort;
  }

  public void removeSelectedPort(int port) {
    String strPort = String.valueOf(port);
    mapPort.remove(strPort);

    try {
      ObjectMapper mapper = new ObjectMapper();
      FileUtil.writeFileInLockedMode(new File(filePath), mapper.writeValueAsString(mapPort));
    } catch (Exception e) {
      LOG.error("Cannot write file" + filePath, e);
    }
  }

  private void readSelectedPorts(FileChannel fileChannel) {
    try {
      // Reads from position zero of the freshly opened channel; a failed read or parse is logged
      // and leaves mapPort as it was.
      ByteBuffer buff = ByteBuffer.allocate((int) fileChannel.size());
      fileChannel.read(buff);

      ObjectMapper mapper = new ObjectMapper();
      mapPort = mapper.readValue(buff.array(), Map.class);

      Iterator<Map.Entry<String, Long>> it = mapPort.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<String, Long> pair = it.next();

        // For example, an entry stamped 1000 ms ago gives 1000 > 300, so it is dropped if
        // isAvaiPort still accepts the port.
        boolean available = (System.currentTimeMillis() - pair.getValue()) > MAX_EXPIRED_TIME;
        int port = Integer.parseInt(pair.getKey());
        if (PortDefinition.isAvaiPort(port) && available) {
          it.remove();
        }
      }
    } catch (Exception ex) {
      LOG.error("Cannot read file " + filePath, ex);
    }
  }
}
