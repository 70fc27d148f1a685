package com.dralevel.ta.common.license.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.license.constant.LSConst;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.license.RepoServerInfo;
import com.dralevel.ta.model.license.RepoServerTestInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Class LSUtilities.
 *
 */
public class LSUtilities {

	private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.license.util.LSUtilities");

	/**
	 * Creates the socket channel.
	 *
	 * @param hostName
	 *            the host name
	 * @param port
	 *            the port
	 * @return the socket channel
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static SocketChannel createSocketChannel(String hostName, int port) throws IOException {
		// Non-blocking, so connect returns before the connection is made; sendLicenseServer
		// completes it with finishConnect.
		SocketChannel sChannel = SocketChannel.open();
		sChannel.configureBlocking(false);
		sChannel.connect(new InetSocketAddress(hostName, port));
		return sChannel;
	}

	/**
	 * Send license server.
	 *
	 * @param selector
	 *            the selector
	 * @param sc
	 *            the Socket Channel
	 * @param strEncryptedData
	 *            the encrypted data
	 * @return the string
	 */
	public static String sendLicenseServer(Selector selector, SocketChannel sc, String strEncryptedData) {
		// Stays the stopped message unless a write moves at least one byte.
		String sRet = Resource.getString("MSG_LICENSE_STOPPED");
		try {
			// Loops until finishConnect reports the connection complete; a refused or failed
			// connect leaves through the IOException handler.
			sc.register(selector, SelectionKey.OP_WRITE);
			while (!sc.finishConnect()) {
			}
			// Messages longer than 2048 UTF-8 bytes overflow the buffer; the inner handler logs
			// this and the stopped message is returned. Any positive count from the single write
			// counts as ok.
			ByteBuffer buf = ByteBuffer.allocate(2048);
			try {
				buf.put(strEncryptedData.getBytes("UTF-8"));
				buf.flip();
				int numBytesWritten = sc.write(buf);
				if (numBytesWritten > 0) {
					sRet = LSConst.LS_OK;
				}
			} catch (Exception ex1) {
				logger.error("sendLicenseServer1", ex1);
			}
		} catch (IOException ex2) {
			logger.error("sendLicenseServer2", ex2);
		}
		return sRet;
	}

	/**
	 * Receive license server.
	 *
	 * @param selector
	 *            the selector
	 * @param sc
	 *            the Socket Channel
	 * @return the string
	 * @throws ParseException
	 *             the parse exception
	 */
	public static String receiveLicenseInfomation(Selector selector, SocketChannel sc) throws ParseException {
		String sRet = Resource.getString("MSG_LICENSE_STOPPED");
		// Milliseconds; serves both as each select timeout and as the overall deadline measured
		// from beginTime.
		int SOCKET_TIMEOUT = BaseConfig.licenseSocketTimeout;
		int totalReadBytes = 0;
		boolean stop = false;
		try {
			if (!sc.isConnected()) {
				return sRet;
			}
			try {
				sc.register(selector, SelectionKey.OP_READ);
			} catch (ClosedChannelException e) {
				logger.error("receiveLicenseServer", e);
			}
			Charset charset = Charset.forName("UTF8");
			CharsetDecoder charsetDecoder = charset.newDecoder();
			ByteBuffer revbuffer = ByteBuffer.allocate(2048); // Read buffer
			// Set once before the loop, so endTime is the same on every pass and bounds the whole
			// receive, not each select.
			long beginTime = System.currentTimeMillis(); // Send begin time
			while (!stop) {
				long endTime = beginTime + SOCKET_TIMEOUT; // Over time
				// Polling, select operation request, the maximum return number
				// is determined by IO events - that is, how many
				// channel ready for read operations are there now, how many
				// currently generate a read event, then return to how many
				// Other channel IO operations all have no time
				// limit the impact on the corresponding o.
				int num = selector.select(SOCKET_TIMEOUT);
				// Nothing ready and still before the deadline: poll again.
				if (num == 0 && System.currentTimeMillis() <= endTime) {
					continue; // No IO event, continue to loop
				}
				// Once past the deadline the default message is returned, even if keys are ready.
				if (num >= 0 && System.currentTimeMillis() > endTime) {
					return sRet; // Loop timeout, the exit
				}
				// Check the data received above, not more than the size of the
				// package received by the buffer, do not deal with the
				// exception:
				Set<SelectionKey> keys = selector.selectedKeys();
				Iterator<SelectionKey> it = keys.iterator();
				while (it.hasNext()) {
					SelectionKey key = (SelectionKey) it.next();
					// Remove selector, do not delay delete, or failed to
					// execute after the current cycle
					// During the next cycle, no other channels IO event
					// notification at this place, cause trouble.
					it.remove();
					if (!key.isValid()) {
						break;
					}
					if (key.isReadable()) {
						// Cleared on every read, so the buffer holds only the latest chunk while
						// totalReadBytes counts all chunks.
						revbuffer.clear();
						// Read into the buffer; it is flipped before decoding.
						int nNumReadBytes = sc.read(revbuffer);
						// End of stream after earlier data decodes what is buffered; end of stream
						// with no data closes the channel and reports failure.
						if (nNumReadBytes < 0) {
							if (totalReadBytes > 0) {
								revbuffer.flip();
								stop = true;
							} else {
								sc.close();// close channel
								stop = true;
								sRet = "FAILED\tThe number of received data is less than zero.";
							}
							break;
						}
						totalReadBytes = totalReadBytes + nNumReadBytes; // Update
						// the
						// actual
						// total
						// length
						// received
						// Read do not reach the size of the buffer allocated,
						// the package length is certain, here must use total
						// value
						// to determine
						if (totalReadBytes == revbuffer.capacity()) {
							// Exactly 2048 bytes so far means more may follow, so reading
							// continues.
							continue; // Only happens when the buffer is full
						}
						// For example, 2048 bytes followed by 10 more gives 2058, which closes the
						// channel with a size failure.
						if (totalReadBytes > revbuffer.capacity()) {
							sc.close();// Close channel
							stop = true;
							sRet = "FAILED\tSize: " + totalReadBytes
									+ " is greater than expected message size: " + revbuffer.capacity();
						} else {
							revbuffer.flip();
							stop = true;
						}
						break;
					}
				}
				// Whenever data was read, the decrypted text replaces any failure message set
				// above.
				if (totalReadBytes > 0) {
					String strMess = charsetDecoder.decode(revbuffer).toString();

					sRet = Encryption.DecryptStr(strMess);
				}
				keys.clear();
			}
		} catch (IOException ex) {
			logger.error("receiveLicenseServer", ex);
		}
		return sRet;
	}

	/**
	 * Valid server name.
	 *
	 * @param hostName
	 *            the host name
	 * @return true, if successful
	 */
	public static boolean validServerName(String hostName) {
		try {
			// Resolves the name, which may need a DNS lookup; an IP literal always passes.
			InetAddress.getByName(hostName);
			return true;
		} catch (UnknownHostException e) {
			logger.error("InetAddressTest", e);
			return false;
		}
	}

	/**
	 * Valid port.
	 *
	 * @param stringPort
	 *            the string port
	 * @return the int
	 */
	public static int validPort(String stringPort) {
		// Returns -1 for text that does not parse, including null, or for values outside 1..65535:
		// "0" gives -1, "8080" gives 8080.
		int port = 0;
		try {
			port = Integer.parseInt(stringPort);
		} catch (Exception e) {
			return -1;
		}
		if (port < 1 || port > 65535)
			return -1;
		else
			return port;
	}

	/**
	 * Convert object to json format.
	 *
	 * @param object
	 * @return json data
	 * @throws JsonProcessingException
	 */
	public static String getJsonData(Object object) throws JsonProcessingException {
		// A new mapper on each call; Date fields use LS_DATE_FORMAT, the same pattern
		// parseJsonData reads back.
		ObjectMapper mapper = new ObjectMapper();
		String jsonData = "";
		try {
			mapper.setDateFormat(new SimpleDateFormat(LSConst.LS_DATE_FORMAT));
			jsonData = mapper.writeValueAsString(object);
		} catch (JsonProcessingException exception) {
			throw exception;
		}

		return jsonData;
	}

	/**
	 * Read value from json data.
	 *
	 * @param <T>   the generic type
	 * @param content   the content
	 * @param clazz   the clazz
	 * @return the t
	 * @throws IOException      Signals that an I/O exception has occurred.
	 */
	public static <T> T parseJsonData(String content, Class<T> clazz) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		T object = null;
		try {
			mapper.setDateFormat(new SimpleDateFormat(LSConst.LS_DATE_FORMAT));
			// A JSON "null" body returns null rather than throwing.
			object = mapper.readValue(content, clazz);
		} catch (IOException exception) {
			throw exception;
		}
		return object;
	}

	/**
	 * Get total test from repository server.
	 *
	 * @param repoHost
	 *            the repository host
	 * @param repoPort
	 *            the repository port
	 * @return repository server test total
	 */
	public static RepoServerTestInfo getTotalTestFromRepoServer(String repoHost, String repoPort) {
		try {
			// The result is whatever the event carries after fireEvent; any exception, including a
			// failed cast, is logged and null returned.
			String topic = LSConst.LS_EVENT_REQUEST_TEST_NUMBER;
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("repo-host", repoHost);
			properties.put("repo-port", repoPort);
			Event event = new Event(topic, properties);
			ServiceEvent serviceEvent = (ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class);
			serviceEvent.fireEvent(event);
			RepoServerTestInfo result = (RepoServerTestInfo) event.getResult();
			return result;
		} catch (Exception e) {
			logger.error("[LimitTestTask->getTotalTestFromRepoServer()]", e);
		}
		return null;
	}

	/**
	 * Get repository server version.
	 *
	 * @param repoServerInfo
	 *            the repository server information
	 * @return the repository server version
	 */
	public static int getRepoServerVersion(RepoServerInfo repoServerInfo) {
		try {
			String topic = LSConst.LS_EVENT_GET_REPO_VERSION;
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put("repo-host", repoServerInfo.getRepoHost());
			properties.put("repo-port", repoServerInfo.getRepoPort());
			Event event = new Event(topic, properties);
			ServiceEvent serviceEvent = (ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class);
			serviceEvent.fireEvent(event);
			Object result = event.getResult();
			// Handlers report failure by storing an Exception as the result. A null result throws
			// while unboxing, which is caught, and -1 is returned.
			if (result instanceof Exception) {
				return -1;
			}
			return (Integer) result;
		} catch (Exception e) {
			logger.error("[LimitTestTask->getRepoServerVersion()]", e);
		}
		return -1;
	}

}
