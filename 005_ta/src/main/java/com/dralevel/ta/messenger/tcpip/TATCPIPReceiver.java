/*
 * Reads one framed message from a connected socket channel and turns its items into named
 * arguments of a TAMessage. doWork calls receive, which reads a 4-byte total size; receiveItems
 * then pulls items one at a time until their sizes add up to that total. Each item is framed as a
 * 4-byte size and a 1-byte type, and receiveItem passes it to a string, file, binary or
 * serializable handler by type. Every read goes through receiveData, which fills a buffer of exact
 * size and waits through checkSelectorForActivity, which waits on the selector in slices under an
 * overall timeout and can probe whether the peer is alive. Errors collect in the shared problems
 * container, which each step checks before going on, and the first item's text selects a
 * comma-separated format from actionFormats that names the arguments.
 */
package com.dralevel.ta.messenger.tcpip;

import com.dralevel.ta.messenger.logging.MessengerLogFactory;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgument;
import com.dralevel.ta.messenger.metadata.TAReceiver;
import com.dralevel.ta.messenger.util.SerializableUtilities;
import com.dralevel.ta.messenger.util.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

/**
 * TA TCP/IP receiver module for communicating with remote machine in the TA network.
 * <p>
 * It receives logical message depends on its actions in the sequence of items. An item can contain string value,
 * binary value, file value, serializable value.
 */
public class TATCPIPReceiver extends TAReceiver
{

	/**
	 * Set true by shutDown and when receiveData sees end of stream or an oversized read. Once it
	 * is true, checkSelectorForActivity stops waiting and returns false, and nothing in this class
	 * sets it back to false.
	 */
	private boolean isExit = false;
	/**
	 * Maps a lowercased action name with spaces removed to a comma-separated list of argument
	 * names; the no-argument constructor leaves it null.
	 */
	private Properties actionFormats = null;
	/**
	 * Reference text passed with every problem raised in checkSelectorForActivity.
	 */
	private static final String CHECK_SELECTOR_FOR_ACTIVITY = "TATCPIPReceiver.checkSelectorForActivity(selector, sc, problems)";

	/**
	 * The running in interacting mode of TA TCP/IP receiver module.
	 * 0: normal.
	 * That is whether the master still alive is not important.
	 * 1: monitoring.
	 * That is the receiver safely is interrupted when its master already die.
	 * 2: resuming. 
	 * That is whether the master still alive is not important, however we still reading the message in the socket channel.
	 * 
	 */
	private int mode = 0;
	/**
	 * Container for holding problems.
	 * <p>
	 * If problems occur, call method problems.problem(message, reference).
	 * <p>
	 * In exception case, call method problems.exception(reference, exception).
	 * <p>
	 * In case you want to clear all problems, call method problems.reset().
	 */
	private Problems problems = null;

	/**
	 * The timeout waiting time in milliseconds for a message.
	 */
	private int rcvMsgTimeout = -1;

	/**
	 * The flag informs if checking the state of remote server.
	 */
	private boolean checkServerAlive = true;

	/**
	 * The receiving TA message selector.
	 * If the receiving thread is forcely killed, then this selector must be closed for exiting.
	 */
	private Selector receiveSelector = null;

	/**
	 * Constructor for using in pooling services.
	 */
	public TATCPIPReceiver()
	{
		// Only problems is set here; actionFormats stays null and mode stays 0 (normal).
		this.problems = new Problems();
	}

	/**
	 * Constructor for using in interacting mode and running in separated thread.
	 * 
	 * @param actionFormats
	 *            The action formats for mapping its items to those of the received message.
	 * @param mode
	 *            The running in interacting mode or not mode of the receiving thread.
	 */
	public TATCPIPReceiver(Properties actionFormats, int mode)
	{
		this.actionFormats = actionFormats;
		this.mode = mode;
		this.problems = new Problems();
	}

	/**
	 * Runs one receive on the message's channel and selector and returns the same message. On
	 * failure it adds an "okfail" argument of "fail" and, when problems were recorded, a "result"
	 * argument holding their text. On success no status argument is added here, only the arguments
	 * mapped from the received items.
	 */
	@Override
	public TAMessage doWork(TAMessage message) throws Exception
	{
		// Kept in a field so shutDown can close this selector and end a select that is blocked on
		// it.
		receiveSelector = message.receiveSelector;

		message.recvResult = receive(message);
		if (message.recvResult == false)
		{
			message.addArgument("okfail", "fail");

			if (problems.any())
			{
				String result = problems.getProblemsAsString();
				message.addArgument("result", result);
			}
		}

		return message;
	}

	/**
	 * Fixed name, the same for every instance whatever its mode or formats.
	 */
	@Override
	public String getName()
	{
		return "TCPIPReceiver";
	}

	/**
	 * Setting isExit first makes wait loops stop at their next check, and closing the selector
	 * wakes a thread blocked in select. The next select then throws, and checkSelectorForActivity
	 * records that as an exception. Only the selector stored by the latest doWork is closed.
	 */
	public void shutDown()
	{
		isExit = true;

		if (receiveSelector != null)
		{
			try
			{
				receiveSelector.close();
				receiveSelector = null;
			}
			catch (IOException e)
			{
				MessengerLogFactory.instance().getLog().error("shutDown() caused by: ", e);
			}
		}
	}

	/**
	 * Receives data (one or more items, one item or one portion of an item) from other peer via TCP/IP connection.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel activities.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            Problems container for holding errors and exceptions in the running time.
	 * @param buffer
	 *            The buffer is used for receiving data.
	 */
	private void receiveData(Selector selector, SocketChannel sc, Problems problems, ByteBuffer buffer)
	{
		// Fills the buffer completely, so a buffer of capacity n reads exactly n bytes. Each
		// readable event appends what has arrived, and while the buffer is still short the loop
		// returns to checkSelectorForActivity for the next event. Once full, the buffer is flipped
		// for reading. If checkSelectorForActivity returns false, the loop ends with the buffer
		// neither full nor flipped.
		try
		{
			boolean stop = false;
			int totalReadBytes = 0;
			while (stop == false)
			{
				if (checkSelectorForActivity(selector, sc, problems))
				{
					Set<SelectionKey> keys = selector.selectedKeys();
					Iterator<SelectionKey> it = keys.iterator();
					while (it.hasNext())
					{
						SelectionKey key = it.next();
						// Removing the key from the selected set lets a later select report it
						// again when more data arrives.
						it.remove();

						if (key.isReadable())
						{
							// Reads at most buffer.remaining() bytes, so a partial read leaves the
							// rest for later events.
							int nNumReadBytes = sc.read(buffer);

							// A negative count means end of stream: the channel is closed and
							// isExit is set, so this receiver does no further waiting.
							if (nNumReadBytes < 0)
							{
								sc.close();
								stop = true;
								isExit = true;

								problems.problem(
										"The TCPIP Receiver received number of read bytes < 0. In particular, number of read bytes has value is '"
												+ nNumReadBytes
												+ "'. This means that the socket was timeout or was closed by another thread or remote client. So we break here and exit this TCP/IP session thread controller also.",
										"TATCPIPReceiver.receiveData(selector, sc, problems, buffer)");
								break;
							}

							totalReadBytes += nNumReadBytes;
							// Example: with a 4-byte buffer, reads of 1 then 3 bytes give totals
							// of 1 (keep waiting) and 4 (flip and stop).
							if (totalReadBytes < buffer.capacity())
							{
								// Moves to the next selected key; when none remain, the outer loop
								// waits on the selector again.
								continue;
							}
							else if (totalReadBytes > buffer.capacity())
							{
								sc.close();
								stop = true;
								isExit = true;

								problems.problem("Received size: " + totalReadBytes
										+ " is greater than expected message size: " + buffer.capacity(),
										"TATCPIPReceiver.receiveData(selector, sc, problems, buffer)");
							}
							else
							{
								// Sets the limit to the bytes read and the position to 0, so
								// callers can get them.
								buffer.flip();
								stop = true;
							}
							break;
						}
					}
					// Clears any keys left over, since the break can leave the iterator part way
					// through.
					keys.clear();
				}
				else
				{
					// No activity, a timeout, a failed liveness probe or isExit ends the read
					// here; any problem was already recorded by checkSelectorForActivity.
					stop = true;
				}
			}
		}
		catch (Exception e)
		{
			// Exceptions, including those from a closed channel or selector, are recorded and
			// logged rather than thrown.
			String context = "TATCPIPReceiver.receiveData(selector, sc, problems, buffer)";
			problems.exception(context, e);
			MessengerLogFactory.instance().getLog().error(context, e);
		}
	}

	/**
	 * Receives and processes an TCP/IP item which is the string value.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @param itemSize
	 *            The string item size value from TCP/IP header.
	 * @param zipMode
	 *            Flag type of itemType, tells string item type and size not in zipping format (false) or in zipping
	 *            format (true).
	 * @return the TA message argument of string type is mapped from the string item value.
	 */
	private TAMessageArgument processStringItem(Selector selector, SocketChannel sc, Problems problems, int itemSize,
			boolean zipMode)
	{
		// Reads itemSize bytes and decodes them as UTF-8, or unzips them with
		// Utilities.unzipString when zipMode is set. A size of 0 reads nothing and gives an empty
		// string. Zipped and plain strings both become arguments of type code 0, so the zip flag
		// is not kept.
		TAMessageArgument item = null;

		try
		{
			String value = "";

			if (itemSize > 0)
			{
				ByteBuffer buffer = ByteBuffer.allocate(itemSize);
				receiveData(selector, sc, problems, buffer);

				// Callers go by problems, not by this null, when deciding to stop.
				if (problems.any())
				{
					// bypass return immediately
					return null;
				}

				byte[] itemBytes = new byte[itemSize];
				buffer.get(itemBytes);

				if (zipMode)
				{
					value = Utilities.unzipString(itemBytes);
				}
				else
				{
					value = new String(itemBytes, 0, itemBytes.length, "UTF-8");
				}
			}

			// Example for the size set below: a 10-byte payload is recorded as 15.
			item = new TAMessageArgument(value, (byte) 0);
			item.createdByTCPIPReceiving(true);
			// itemSize + 4 (size of itemSize variable: 4 bytes) + 1
			// (itemType size: 1 byte).
			item.setSizeByTCPIPReceiving(itemSize + 4 + 1);
		}
		catch (Exception e)
		{
			String context = "TATCPIPReceiver.processStringItem(selector, sc, problems, itemSize, zipMode)";
			problems.exception(context, e);
			MessengerLogFactory.instance().getLog().error(context, e);
		}

		return item;
	}

	/**
	 * Receives and processes a binary item.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @param itemSize
	 *            The binary item size value from TCP/IP header.
	 * @return the TA message argument of byte array is mapped from the binary item. If there is problem just null.
	 */
	private TAMessageArgument processBinaryItem(Selector selector, SocketChannel sc, Problems problems, int itemSize)
	{
		// Copies itemSize raw bytes into an argument of type code 4. With a size of 0 nothing is
		// read and the argument holds a null array, not an empty one.
		TAMessageArgument item = null;

		try
		{
			byte[] itemBytes = null;
			if (itemSize > 0)
			{
				ByteBuffer buffer = ByteBuffer.allocate(itemSize);
				receiveData(selector, sc, problems, buffer);

				if (problems.any())
				{
					// bypass return immediately
					return null;
				}

				itemBytes = new byte[itemSize];
				buffer.get(itemBytes);
			}

			item = new TAMessageArgument(itemBytes, (byte) 4);
			item.createdByTCPIPReceiving(true);
			// itemSize + 4 (size of itemSize variable: 4 bytes) + 1
			// (itemType size: 1 byte).
			item.setSizeByTCPIPReceiving(itemSize + 4 + 1);
		}
		catch (Exception e)
		{
			String context = "TATCPIPReceiver.processBinaryItem(Selector selector, SocketChannel sc, Problems problems, int itemSize)";
			problems.exception(context, e);
			MessengerLogFactory.instance().getLog().error(context, e);
		}

		return item;
	}

	/**
	 * Receives and processes an TCP/IP item which is the file (or file content or zipped file content) value.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @param itemSize
	 *            The item size value in bytes from TCP/IP header.
	 * @param zipMode
	 *            Flag type of itemType, tells file item type and size not in zipping format(false) or in
	 *            zipping(true) format.
	 * @return the TA message file argument is mapped from the file item value.
	 */
	private TAMessageArgument processFileItem(Selector selector, SocketChannel sc, Problems problems, int itemSize,
			boolean zipMode)
	{
		// Streams the payload into a new file in TAMGRM's temp folder, named by a random UUID with
		// a .rcv suffix so each received file has its own name. A plain file becomes the argument
		// directly. A zipped one is unzipped into a matching .dat file, which becomes the
		// argument, and the .rcv file is then deleted. Both cases use type code 1.
		TAMessageArgument item = null;

		FileChannel wChannel = null;
		FileOutputStream out = null;

		try
		{
			String fileName = new String(UUID.randomUUID().toString());

			// File for writing.
			File tempRecvFolder = new File(TAMGRM.getTempFolder());

			File rcvFile = new File(tempRecvFolder, fileName + ".rcv");
			File outFile = new File(tempRecvFolder, fileName + ".dat");

			// create a writable file.
			out = new FileOutputStream(rcvFile, true);
			wChannel = out.getChannel();

			int leftSize = itemSize;

			if (itemSize > 0)
			{
				// receive the file content in chunks of at most 32768 bytes
				while (leftSize != 0)
				{
					ByteBuffer buffer = null;
					// Example: an itemSize of 70000 arrives as chunks of 32768, 32768 and 4464
					// bytes, each written before the next is read, so memory holds at most one
					// chunk.
					if (leftSize <= 32768)
					{
						buffer = ByteBuffer.allocate(leftSize);
						// Takes the whole remainder, leaving leftSize at 0 so the loop ends after
						// this chunk.
						leftSize -= leftSize;
					}
					else
					{
						buffer = ByteBuffer.allocate(32768);
						leftSize = leftSize - 32768;
					}

					// receive to ByteBuffer
					receiveData(selector, sc, problems, buffer);

					if (problems.any())
					{
						// bypass return immediately
						return null;
					}

					// receiveData flipped the buffer, so this writes exactly the bytes received.
					wChannel.write(buffer);
				}
			}

			// Forces content and metadata to disk before the file is closed, unzipped or handed
			// on.
			wChannel.force(true);

			// Each reference is nulled after closing so the finally block does not close it again.
			wChannel.close();
			wChannel = null;

			out.close();
			out = null;

			if (zipMode)
			{
				Utilities.unZipFile(rcvFile, outFile);

				item = new TAMessageArgument(outFile, (byte) 1);
			}
			else
			{
				item = new TAMessageArgument(rcvFile, (byte) 1);
			}

			item.createdByTCPIPReceiving(true);
			// itemSize + 4 (size of itemSize variable: 4 bytes) + 1
			// (itemType size: 1 byte).
			item.setSizeByTCPIPReceiving(itemSize + 4 + 1);

			// The compressed .rcv copy is no longer needed once it has been unzipped into outFile.
			if (zipMode)
			{
				rcvFile.delete();
			}
		}
		catch (Exception e)
		{
			String context = "TATCPIPReceiver.processFileItem(Selector selector, SocketChannel sc, Problems problems, int itemSize, boolean zipMode)";
			problems.exception(context, e);
			MessengerLogFactory.instance().getLog().error(context, e);
		}
		finally
		{
			// Closes the streams on the early-return and exception paths, which skip the normal
			// close above.
			try
			{
				if (wChannel != null)
				{
					wChannel.close();
				}

				if (out != null)
				{
					out.close();
				}
			}
			catch (Exception ee)
			{
				MessengerLogFactory.instance().getLog().error("finally caused by: ", ee);
			}
		}

		return item;
	}

	/**
	 * Receives and processes an TCP/IP item which is the serializable object.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @param itemSize
	 *            The item size value in bytes from TCP/IP header.
	 * @return the TA message object argument is mapped from the object item value.
	 */
	private TAMessageArgument processSerializableItem(Selector selector, SocketChannel sc, Problems problems,
			int itemSize)
	{
		// Rebuilds an object from itemSize bytes with SerializableUtilities and wraps it with type
		// code 5; a size of 0 gives a null value.
		TAMessageArgument item = null;
		try
		{
			Object value = null;

			if (itemSize > 0)
			{
				ByteBuffer buffer = ByteBuffer.allocate(itemSize);
				receiveData(selector, sc, problems, buffer);

				if (problems.any())
				{
					// bypass return immediately
					return null;
				}

				byte[] itemBytes = new byte[itemSize];
				buffer.get(itemBytes);

				value = SerializableUtilities.convertBytesToSerializableObject(itemBytes);
			}

			item = new TAMessageArgument(value, (byte) 5);
			item.createdByTCPIPReceiving(true);
			// itemSize + 4 (size of itemSize variable: 4 bytes) + 1
			// (itemType size: 1 byte).
			item.setSizeByTCPIPReceiving(itemSize + 4 + 1);
		}
		catch (Exception e)
		{
			String context = "TATCPIPReceiver.processSerializableItem(selector, sc, problems, itemSize)";
			problems.exception(context, e);
			MessengerLogFactory.instance().getLog().error(context, e);
		}

		return item;
	}

	/**
	 * Receives and processes an TCP/IP item which is string value, binary value, file value, object value.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @return the TA message argument received from TCP/IP input oscket channel.
	 */
	private TAMessageArgument receiveItem(Selector selector, SocketChannel sc, Problems problems)
	{
		// Reads one item header, a 4-byte size followed by a 1-byte type, then passes the payload
		// to the handler for that type. Types 0 and 2 are strings, 1 and 3 are files, 4 is binary
		// and 5 is serializable; 2 and 3 are the zipped forms.
		TAMessageArgument item = null;

		// read itemSize
		ByteBuffer buf1 = ByteBuffer.allocate(4);
		receiveData(selector, sc, problems, buf1);

		if (problems.any())
		{
			// bypass return immediately
			return null;
		}

		// getInt reads big-endian, ByteBuffer's default order, so the size must arrive in network
		// byte order.
		int itemSize = buf1.getInt();

		// read itemType
		ByteBuffer buf2 = ByteBuffer.allocate(1);
		receiveData(selector, sc, problems, buf2);

		if (problems.any())
		{
			// bypass return immediately
			return null;
		}

		byte itemType = buf2.get();
		switch (itemType)
		{
		case 1:
		{
			item = processFileItem(selector, sc, problems, itemSize, false);
			break;
		}
		case 3:
		{
			item = processFileItem(selector, sc, problems, itemSize, true);
			break;
		}
		case 0:
		{
			item = processStringItem(selector, sc, problems, itemSize, false);
			break;
		}
		case 2:
		{
			item = processStringItem(selector, sc, problems, itemSize, true);
			break;
		}
		case 5:
		{
			item = processSerializableItem(selector, sc, problems, itemSize);
			break;
		}
		case 4:
		{
			item = processBinaryItem(selector, sc, problems, itemSize);
			break;
		}
		default:
		{
			// An unknown type leaves its payload unread on the channel, and the problem recorded
			// here makes the whole receive fail.
			problems.problem("itemType has value: '" + itemType + "' not be handled yet.",
					"TATCPIPReceiver.receiveItem(Selector selector, SocketChannel sc, Problems problems)");
			break;
		}
		}

		// Catches failures inside the handlers, which record problems and return null.
		if (problems.any())
		{
			// bypass return immediately
			return null;
		}

		return item;
	}

	/**
	 * Receive items of message from associating TCP/IP socket channel.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @param totalItemsBytes
	 *            The total number of expected bytes of items read from TCP/IP header.
	 */
	private void receiveItems(Selector selector, SocketChannel sc, TAMessage message, Problems problems,
			int totalItemsBytes)
	{
		// Reads items until their counted sizes reach totalItemsBytes, then maps them to named
		// arguments. The do-while reads at least one item even for a small total. Each item adds
		// its calculateTCPIPPacketSize value, and the loop ends once the running sum is at least
		// the total. For example, if each item counts as its payload plus 5, a total of 20 is met
		// by a 10-byte string and an empty string.
		Vector<TAMessageArgument> receivedItems = new Vector<TAMessageArgument>();
		int totalReceivedBytes = 0;

		do
		{
			TAMessageArgument item = receiveItem(selector, sc, problems);
			// Any problem abandons the whole message: items already read are dropped and nothing
			// is mapped.
			if (problems.any())
			{
				// bypass return immediately
				return;
			}
			receivedItems.add(item);
			totalReceivedBytes += item.calculateTCPIPPacketSize(problems, true);
		}
		while (totalReceivedBytes < totalItemsBytes);

		// mapping recivedItems into TA token format of message.
		mapItemData2ItemToken(problems, receivedItems, message);
	}

	/**
	 * Reads all items size from TCP/IP header.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @return the number of bytes of total items of the received message read from TCP/IP header.
	 */
	private int readAllItemsSize(Selector selector, SocketChannel sc, Problems problems)
	{
		// read totalItemsSize
		ByteBuffer buffer = ByteBuffer.allocate(4);

		receiveData(selector, sc, problems, buffer);
		// The caller checks problems before using this value, since a failed read leaves the
		// buffer unfilled.
		return buffer.getInt();
	}

	/**
	 * Waits on the selector for activity on the specified socket channel, checking in monitoring mode whether the
	 * server is still alive while the selector times out.
	 * 
	 * @param selector
	 *            The selector is used to monitor input TCP/IP socket channel.
	 * @param sc
	 *            The connected socket channel with the other peer. it is used to receive from the other peer.
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @return true if the selector has activity before the timeout, false otherwise.
	 */
	private boolean checkSelectorForActivity(Selector selector, SocketChannel sc, Problems problems)
	{

		// Waits for the selector to report ready keys within the receive timeout, which is
		// rcvMsgTimeout, or TAMGRM.socketTimeout when that is -1. Each select waits at most 30
		// seconds, and after each one the remaining time is recomputed from the fixed deadline
		// endTime. Returns true only when keys were selected before the deadline. A timeout, a
		// failed liveness probe or an exception records a problem and returns false; if isExit is
		// already set it returns false without recording anything.
		boolean bRet = false;
		try
		{
			// we check selector every 30 seconds to detect the socket connection
			long INTERVAL_CHECK_SERVER_ALIVE = 30000; // 30 seconds
			long timeToCheck = TATCPIPTimer.getInstance().currentTimeMillis() + INTERVAL_CHECK_SERVER_ALIVE;

			int num = 0;

			// default value is based on socketTimeout
			long SOCKET_TIMEOUT = rcvMsgTimeout;
			if (SOCKET_TIMEOUT == -1)
			{
				SOCKET_TIMEOUT = TAMGRM.socketTimeout;
			}

			// Without this check, a zero timeout would skip the loop and return false with no
			// problem recorded.
			if (SOCKET_TIMEOUT == 0)
			{
				problems.problem("socket time out is zero", CHECK_SELECTOR_FOR_ACTIVITY);
				return bRet;
			}

			long endTime = TATCPIPTimer.getInstance().currentTimeMillis() + SOCKET_TIMEOUT;
			long waitTime = SOCKET_TIMEOUT;
			long SELECT_TIME = INTERVAL_CHECK_SERVER_ALIVE;
			// selector.select waits in slices of at most 30 seconds until
			// SOCKET_TIMEOUT is used up; the remaining wait time is reduced
			// after each slice.

			if (!isExit)
			{
				while (waitTime > 0 && !isExit)
				{
					// Example with a 70000 ms timeout: the first select waits 30000 ms. With no
					// data, waitTime is reset from endTime to about 40000, and the second select
					// waits 30000. The third waits the remaining ~10000, after which curTime
					// reaches endTime and a timeout is recorded.
					if (waitTime < SELECT_TIME)
					{
						SELECT_TIME = waitTime;
						waitTime = 0;
					}
					else
					{
						waitTime -= SELECT_TIME;
					}

					num = selector.select(SELECT_TIME);
					long curTime = TATCPIPTimer.getInstance().currentTimeMillis();
					// The deadline takes priority: once curTime reaches endTime the result is a
					// timeout, even when num is nonzero.
					if (curTime >= endTime || num != 0)
					{
						if (curTime < endTime && num > 0)
						{
							bRet = true;
						}
						else
						{
							if (curTime >= endTime)
							{
								problems.problem(
										"Connection timed out while waiting for response from the remote machine '"
												+ sc.socket().getRemoteSocketAddress() + "' and remote port '"
												+ sc.socket().getPort() + "'.", CHECK_SELECTOR_FOR_ACTIVITY);

							}
						}
						break;
					}
					else
					{
						waitTime = endTime - curTime;
						// With 50 ms or less left, no further select is made and the wait ends as
						// a timeout.
						if (waitTime <= 50)
						{
							problems.problem(
									"Connection timed out while waiting for response from the remote machine '"
											+ sc.socket().getRemoteSocketAddress() + "' and remote port '"
											+ sc.socket().getPort() + "'.", CHECK_SELECTOR_FOR_ACTIVITY);
							bRet = false;
							break;
						}
					}

					// Only mode 1 (monitoring) goes on to probe the peer; modes 0 and 2 just keep
					// waiting.
					if (mode == 2)
					{ // continue with resuming txn
						continue;
					}
					else if (mode != 1)
					{
						continue;
					}

					// check state of TAEE on the specified socket channel.
					if (checkServerAlive)
					{

						// now check the TAEE if needed only
						if (TATCPIPTimer.getInstance().currentTimeMillis() >= timeToCheck)
						{
							// check TAEE for available
							timeToCheck = TATCPIPTimer.getInstance().currentTimeMillis() + INTERVAL_CHECK_SERVER_ALIVE;

							// Probes at most once per 30 seconds: timeToCheck starts 30 seconds
							// after the wait begins and moves forward after each probe, so a wait
							// shorter than that never probes.
							boolean isConnected = isServerAlive(sc);

							// TAEE is still alive
							// after heartbeat, the while will go on waiting
							if (isConnected)
							{
								continue;
							}

							// A failed probe ends the wait with a problem, so the receive fails
							// without waiting out the timeout.
							problems.problem(String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.",
									sc.socket().getInetAddress().getHostAddress(), sc.socket().getPort()));
							break;

						}
						continue;
					}

					continue;
				}

			}

		}
		catch (Exception e)
		{
			// A selector closed by shutDown surfaces here as an exception and is recorded as a
			// problem.
			problems.exception(CHECK_SELECTOR_FOR_ACTIVITY, e);
			MessengerLogFactory.instance().getLog().error(CHECK_SELECTOR_FOR_ACTIVITY, e);
		}

		return bRet;
	}

	/**
	 * maps item datas of received message to item tokens of its format
	 * 
	 * @param problems
	 *            problems container for holding the problems at runtime
	 * @param receivedItems
	 *            the vector contains items of received message.
	 * @param message
	 *            the received message has received data mapped to it.
	 */
	private void mapItemData2ItemToken(Problems problems, Vector<TAMessageArgument> receivedItems, TAMessage message)
	{
		// The first item's text, with spaces removed and lowercased, selects the format; for
		// example "Get Status" looks up "getstatus". The format is a comma-separated list of
		// argument names matched to items by position, so "action,code" names the first item
		// action and the second code. The format string is also stored on the message.
		String actionNameTemp = receivedItems.get(0).getAsString().replaceAll(" ", "");
		String messageFormat = actionFormats.getProperty(actionNameTemp.toLowerCase());
		String[] messageFormatTokens = null;
		if (messageFormat == null)
		{
			problems.problem("Message format is not set",
					"TATCPIPReceiver.mapItemData2ItemToken(problems, receivedItems, message)");
			return;
		}

		// split the format into item tokens by comma
		messageFormatTokens = messageFormat.split(",");

		// A count mismatch records a problem and sets recvResult to false, but mapping still goes
		// on over the format's names.
		if (messageFormatTokens.length != receivedItems.size())
		{
			String temp = "Number of items of message format diff with that of received message.\n" + "message action: "
					+ actionNameTemp + '\n' + "message Format: " + messageFormat + '\n' + "messageFormatTokens.length: "
					+ messageFormatTokens.length + '\n' + "iItemMessage: " + receivedItems.size();
			problems.problem(temp,
					"TATCPIPReceiver.mapItemData2ItemToken(Problems problems, Vector<TAMessageArgument> receivedItems, TAMessage message)");
			message.recvResult = false;
		}

		for (int iToken = 0; iToken < messageFormatTokens.length; iToken++)
		{
			message.addArgument(messageFormatTokens[iToken], receivedItems.get(iToken));
		}

		message.setFormat(messageFormat);
	}

	/**
	 * Method to make sure the server is still up and running
	 * 
	 * @param sc
	 *            connected socket channel
	 * @return true if the server still alive or false for otherwise.
	 */
	@SuppressWarnings("resource")
	public boolean isServerAlive(SocketChannel sc)
	{
		// Probes the peer by opening a second, blocking connection to the same remote address and
		// closing it at once; true means the connect succeeded. Any failure, including a refused
		// connection, is logged and gives false. sc itself is not touched, but the peer sees an
		// extra short-lived connection.
		boolean ret = false;
		SocketChannel serverChannel = null;
		try
		{
			Socket socket = sc.socket();

			// get the server point
			SocketAddress serverPoint = socket.getRemoteSocketAddress();

			// and try to connect
			serverChannel = SocketChannel.open(serverPoint);

			// close the connection immediately
			if (serverChannel != null)
			{
				serverChannel.close();
			}
			ret = true;

		}
		catch (Exception e)
		{
			MessengerLogFactory.instance().getLog().error("isServerAlive(sc) caused by: ", e);
		}
		return ret;
	}

	/**
	 * Receive data on a socket channel related to a selector via an existing socket channel.
	 * <p>
	 * The receive() method will block until some data is received or a connection error occurs.
	 * 
	 * @param message
	 *            The message parameter is a TAMessage variable used for receiving items.
	 * @return The boolean value is true if successful, and false if there is error detected and exceptions thrown.
	 */
	private boolean receive(TAMessage message)
	{
		// Reads one whole message: the 4-byte total size, then items until that size is covered,
		// mapped onto the message's arguments. The timeout and liveness flag are copied from the
		// message into instance fields that checkSelectorForActivity reads. The message's
		// arguments and the problems container are cleared first, so nothing from an earlier
		// receive remains. Returns false if any problem was recorded.
		boolean bRet = true; // if the return value is false, then some
		// problems occure, in particular, connection closed or timeout.

		try
		{
			// set timeout for receiving
			rcvMsgTimeout = message.getRcvMsgTimeout();

			// set check server state
			checkServerAlive = message.checkServerAlive;

			// excluded all arguments at start
			message.clearArguments();

			// reset problems storage
			problems.reset();

			int totalItemsBytes = readAllItemsSize(message.receiveSelector, message.sc, problems);

			if (problems.any())
			{
				// bypass return immediately
				return false;
			}

			// An empty message is refused before any item is read.
			if (totalItemsBytes == 0)
			{
				problems.problem("The TCP/IP message has size 0.", "TATCPIPReceiver.receive(TAMessage message)");
				return false;
			}

			// A negative total from the header is reported as the peer having closed the socket.
			if (totalItemsBytes < 0)
			{
				problems.problem("The socket was closed by the other peer.",
						"TATCPIPReceiver.receive(TAMessage message)");
				return false;
			}

			if (rcvMsgTimeout != -1)
			{
				if (totalItemsBytes > Integer.MAX_VALUE)
				{
					problems.problem("The TCP/IP message exceeds its size limitation.",
							"TATCPIPReceiver.receive(TAMessage message)");
					return false;
				}
			}

			receiveItems(message.receiveSelector, message.sc, message, problems, totalItemsBytes);

			if (problems.any())
			{
				return false;
			}

			// so, no problems
			return bRet;
		}
		catch (Exception e)
		{
			// Exceptions become a false result plus a recorded problem, which doWork copies into
			// the message's result argument.
			bRet = false;
			problems.exception("TATCPIPReceiver.receive(TAMessage message)", e);
			MessengerLogFactory.instance().getLog().error("TATCPIPReceiver.receive(TAMessage message)", e);
		}
		return bRet;
	}


	
}
