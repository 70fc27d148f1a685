/*
 * Serializes a TAMessage's arguments and writes them to a non-blocking SocketChannel, using a
 * Selector to wait for write readiness within TAMGRM.socketTimeout. The message is first converted
 * to a list of arguments, and each argument of type 3 is zipped into a temporary file. The total
 * size is then computed and a buffer of at most 32768 bytes is allocated. That buffer starts with
 * a 4-byte total and then holds each item as a 4-byte length, a 1-byte type code and the payload,
 * and it is flushed to the socket whenever it fills and once at the end. Errors are gathered in a
 * Problems object, temporary items are cleaned up, and any gathered problem is thrown as an
 * Exception.
 */
package com.dralevel.ta.messenger.tcpip;

import com.dralevel.ta.messenger.logging.MessengerLogFactory;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgument;
import com.dralevel.ta.messenger.metadata.TASender;
import com.dralevel.ta.messenger.util.SerializableUtilities;
import com.dralevel.ta.messenger.util.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class TATCPIPSender extends TASender {

    /**
     * Process TAMessage then send it to SocketChannel.
     *
     * @param message TAMessage
     * @return message TAMessage.
     * @throws Exception
     */
    @Override
    public TAMessage doWork(TAMessage message) throws Exception {
        try {
            // When there is no channel or it is closed, the message is returned unchanged, nothing
            // is sent and no error is raised.
            if ((message.sc != null) && message.sc.isOpen()) {
                // Non-blocking mode lets writes be driven by selector readiness; in this mode
                // sc.write may write only part of the buffer, which sendToRecipient loops over.
                message.sc.configureBlocking(false);

                // send throws whenever it recorded a problem, so a failed send surfaces from
                // doWork as an exception.
                this.send(message.sendSelector, message.sc, message);
            }

            return message;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns true once select reports ready keys before the deadline. It returns false after
     * recording a timeout, when the socket is closed, shut down or not connected, or after
     * recording an exception.
     */
    private boolean checkSelectorForActivity(Selector selector, SocketChannel sc, Problems problems) {
        boolean bRet = false;
        try {
            long SOCKET_TIMEOUT = (TAMGRM.socketTimeout);

            // The deadline is fixed once per call, so repeated selects share one timeout budget
            // rather than each getting the full timeout.
            long endTime = TATCPIPTimer.getInstance().currentTimeMillis() + SOCKET_TIMEOUT;
            long waitTime = SOCKET_TIMEOUT;

            while (!bRet
                    && !sc.socket().isInputShutdown()
                    && !sc.socket().isOutputShutdown()
                    && !sc.socket().isClosed()
                    && sc.socket().isConnected()) {
                // Blocks up to waitTime milliseconds and returns the number of keys that became
                // ready.
                int num = selector.select(waitTime);

                long curTime = TATCPIPTimer.getInstance().currentTimeMillis();
                // Nothing is ready yet, so the wait is shortened to what is left; e.g. with a 5000
                // ms timeout and 1200 ms elapsed, the next select waits 3800 ms.
                if ((num == 0) && (curTime < endTime)) {
                    waitTime = endTime - curTime;
                    // Give up once 50 milliseconds or less of the timeout remain.
                    if (waitTime <= 50) {
                        problems.problem("Connection timed out while sending data to the remote machine '"
                                + sc.socket().getRemoteSocketAddress()
                                + "' and remote port '"
                                + sc.socket().getPort()
                                + "'.", "TATCPIPSender.checkSelectorForActivity(selector, sc, problems)");
                        return bRet;
                    }

                } else if (curTime >= endTime) {
                    problems.problem("Connection timed out while sending data to the remote machine '"
                            + sc.socket().getRemoteSocketAddress()
                            + "' and remote port '"
                            + sc.socket().getPort()
                            + "'.", "TATCPIPSender.checkSelectorForActivity(selector, sc, problems)");
                    return bRet;
                } else {
                    // Keys are ready in time; setting bRet ends the loop and the caller reads
                    // selector.selectedKeys().
                    bRet = true;
                }

            }

            // A false result here, with no problem recorded, means the socket stopped being usable
            // before any key was ready.
            return bRet;

        } catch (Exception e) {
            problems.exception("TATCPIPSender.checkSelectorForActivity(selector, sc, problems)", e);
        }

        return bRet;
    }

    /**
     * Sums each argument's TCP/IP packet size as reported by the argument itself.
     */
    private int calculateItemsSize(Problems problems, ArrayList<TAMessageArgument> items) {
        int size = 0;
        for (int i = 0; i < items.size(); i++) {
            TAMessageArgument item = items.get(i);
            size = size + item.calculateTCPIPPacketSize(problems, false);
            if (problems.any()) {
                // The 0 result is not a valid size on failure; callers must check problems.any()
                // instead of the value.
                return 0;
            }
        }

        return size;
    }

    /**
     * Compresses the file at item's path into a temp-folder file named by a random UUID plus
     * ".tmp". It returns a new type-3 argument pointing at that file, or null after recording the
     * exception.
     */
    private TAMessageArgument processZipFile(Problems problems, TAMessageArgument item) {
        TAMessageArgument ret = null;

        File zippedFile = null;

        try {
            String filepath = item.getFilePath();

            String fileName = new String(UUID.randomUUID().toString());
            File tempRecvFolder = new File(TAMGRM.getTempFolder());
            zippedFile = new File(tempRecvFolder, fileName + ".tmp");

            Utilities.zipFile(filepath, zippedFile);

            ret = new TAMessageArgument(zippedFile.getAbsolutePath(), (byte) 3);
            // Marks the temporary zip so the finally block in send calls cleanUp on it after
            // transmission, whether or not sending succeeded.
            ret.setNeedCleanUp(true);

        } catch (Exception e) {
            problems.exception("TATCPIPSender.processZipFile(problems, item)", e);
        }

        return ret;
    }

    /**
     * Returns null when no argument has type 3, in which case the caller keeps the original list,
     * and also returns null on a problem. Otherwise it returns a new list in the same order with
     * each type-3 argument replaced by its zipped copy.
     */
    private ArrayList<TAMessageArgument> preProcessFileItems(Problems problems, ArrayList<TAMessageArgument> items) {
        ArrayList<TAMessageArgument> ret = null;
        boolean foundFileItem = false;

        try {
            TAMessageArgument item = null;
            // The first pass only detects whether any type-3 argument exists, so no new list or
            // temp files are created for messages without one.
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                if (item.getArgumentType() == 3) {
                    foundFileItem = true;
                    break;
                }
            }

            if (foundFileItem) {
                ret = new ArrayList<TAMessageArgument>();

                for (int i = 0; i < items.size(); i++) {
                    item = items.get(i);
                    if (item.getArgumentType() == 3) {
                        TAMessageArgument newItem = processZipFile(problems, item);
                        if (problems.any()) {
                            return null;
                        }
                        ret.add(newItem);
                    } else {
                        ret.add(item);
                    }
                }
            }

        } catch (Exception e) {
            String context = "TATCPIPSender.preProcessFileItems(problems, items)";

            problems.exception(context, e);

            MessengerLogFactory.instance().getLog().error(context, e);
        }

        return ret;
    }

    /**
     * Only writes the 4-byte total into the buffer, leaving position at 4; the bytes reach the
     * socket with the first flush of the buffer.
     */
    private void sendAllItemsSize(Selector selector, SocketChannel sc, Problems problems, ByteBuffer buffer, int totalBytes) {
        buffer.putInt(totalBytes);
    }

    /**
     * Writes all remaining bytes of buffer to sc. needFlip is true when the caller has just filled
     * the buffer in write mode, and false for an array-wrapped buffer that is already readable.
     */
    private void sendToRecipient(Selector selector, SocketChannel sc, Problems problems, ByteBuffer buffer, boolean needFlip) {
        try {
            if (needFlip) {
                buffer.flip();
            }

            int sentBytes = 0;

            // Fixes the byte count to send; the loop stops once the accumulated writes reach it.
            int totalBytes = buffer.remaining();

            boolean isFinish = false;
            while (!isFinish) {
                // A false result ends the loop even though bytes may remain unsent; any timeout
                // was already recorded in problems for the caller to see.
                if (this.checkSelectorForActivity(selector, sc, problems)) {
                    Set<SelectionKey> keys = selector.selectedKeys();

                    Iterator<SelectionKey> it = keys.iterator();

                    while (it.hasNext()) {
                        SelectionKey key = it.next();
                        // Removing the key from the selected set lets the next select report it
                        // again when the channel is write-ready.
                        it.remove();

                        if (!key.isValid()) {
                            break;
                        }

                        // Keys that are not write-ready are skipped without writing.
                        if ((key.readyOps() & SelectionKey.OP_WRITE) != SelectionKey.OP_WRITE) {
                            continue;
                        }

                        // A non-blocking write may send only part of the buffer; e.g. 32768 bytes
                        // might go as 20000 and then 12768, and finish on the second write.
                        sentBytes = sentBytes + sc.write(buffer);
                        if (sentBytes == totalBytes) {
                            isFinish = true;
                            break;
                        }
                    }

                    keys.clear();

                } else {
                    isFinish = true;
                }
            }

            // Resets position to 0 and limit to capacity so the caller can refill the buffer from
            // the start, even if sending stopped early.
            buffer.clear();

        } catch (Exception e) {
            String context = "TATCPIPSender.sendToRecipient(selector, sc, problems, buffer, needFlip)";
            problems.exception(context, e);

            MessengerLogFactory.instance().getLog().error(context, e);
        }
    }

    /**
     * Writes a 4-byte length, a type byte and the UTF-8 payload, which is compressed first when
     * zipMode is set.
     */
    private void sendStringItem(Selector selector, SocketChannel sc, Problems problems, ByteBuffer buffer, TAMessageArgument item, boolean zipMode) {
        byte[] bytes = null;

        try {
            // Precomputed item.bytes, when present, are sent as they are and skip encoding and
            // compression.
            if (item.bytes != null) {
                bytes = item.bytes;

            } else {
                String s = (String) item.getArgumentObject();
                if (s == null) {
                    problems.problem("String item is null",
                            "TATCPIPSender.sendStringItem(selector, sc, problems, buffer, item, zipMode)");
                    return;
                }

                if (zipMode) {
                    bytes = Utilities.zip(s.getBytes("UTF-8"));
                } else {
                    bytes = s.getBytes("UTF-8");
                }
            }

            // The length is that of the bytes actually sent, which is the compressed size in zip
            // mode.
            buffer.putInt(bytes.length);

            if (zipMode) {
                // Type code 2 marks a zipped string and 0 a plain one, matching the argument types
                // dispatched in sendItem.
                buffer.put((byte) 2);
            } else {
                buffer.put((byte) 0);
            }

            // Bytes are copied one at a time and the buffer is flushed whenever it fills, so a
            // payload larger than the buffer goes out in several chunks. Any tail stays in the
            // buffer for the next item or the final flush in sendItems.
            for (int i = 0; i < bytes.length; i++) {
                if (buffer.remaining() == 0) {
                    sendToRecipient(selector, sc, problems, buffer, true);
                    if (problems.any()) {
                        return;
                    }
                }

                buffer.put(bytes[i]);
            }

        } catch (Exception e) {
            String context = "TATCPIPSender.sendStringItem(selector, sc, problems, buffer, item, zipMode)";
            problems.exception(context, e);

            MessengerLogFactory.instance().getLog().error(context, e);
        }
    }

    /**
     * Streams the file at filepath into the buffer, preceded by its size as an int and a type
     * byte: 3 for zipped, 1 for plain.
     */
    private void sendFileItem(Selector selector, SocketChannel sc, Problems problems, ByteBuffer buffer, String filepath, boolean zipMode) {
        FileChannel fileChannel = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filepath);
            fileChannel = fis.getChannel();

            // In zip mode the path is the temporary zip from processZipFile, so this is the
            // compressed size.
            buffer.putInt((int) fileChannel.size());

            if (zipMode) {
                buffer.put((byte) 3);
            } else {
                buffer.put((byte) 1);
            }

            // Each pass flushes a full buffer and then reads file data into the free space; end of
            // file ends the loop with the last partial chunk left in the buffer.
            while (true) {
                if (buffer.remaining() == 0) {
                    sendToRecipient(selector, sc, problems, buffer, true);
                    if (problems.any()) {
                        return;
                    }
                }

                if (fileChannel.read(buffer) == -1) {
                    break;
                }
            }

        } catch (Exception e) {
            String context = "TATCPIPSender.sendFileItem(selector, sc, problems, buffer, filepath, zipMode)";
            problems.exception(context, e);

            MessengerLogFactory.instance().getLog().error(context, e);

        } finally {
            // Both the channel and its stream are closed here on success and failure, and a close
            // error is only logged.
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                    fileChannel = null;
                }

                if (fis != null) {
                    fis.close();
                    fis = null;
                }

            } catch (IOException e) {
                MessengerLogFactory.instance().getLog().error("TATCPIPSender.sendFileItem(selector, sc, problems, buffer, filepath, zipMode) finnally caused by:", e);
            }
        }
    }

    /**
     * Sends the argument's Java-serialized bytes with type code 5, using the same length, type and
     * payload layout as strings.
     */
    private void sendSerializableItem(Selector selector, SocketChannel sc, Problems problems, ByteBuffer buffer, TAMessageArgument item) {
        byte[] bytes = null;

        try {
            Serializable obj = (Serializable) item.getArgumentObject();
            try {
                bytes = SerializableUtilities.convertSerializableObjectToBytes(obj);

            } catch (Exception e) {
                problems.exception("TATCPIPSender.sendSerializableItem(selector, sc, problems, buffer, item)", e);
            }

            buffer.putInt(bytes.length);

            buffer.put((byte) 5);

            for (int i = 0; i < bytes.length; i++) {
                if (buffer.remaining() == 0) {
                    sendToRecipient(selector, sc, problems, buffer, true);
                    if (problems.any()) {
                        return;
                    }
                }

                buffer.put(bytes[i]);
            }

        } catch (Exception e) {
            String context = "TATCPIPSender.sendSerializableItem(selector, sc, problems, buffer, item)";
            problems.exception(context, e);

            MessengerLogFactory.instance().getLog().error(context, e);
        }
    }

    /**
     * Makes room for the item header, then dispatches on argument type to the writer that fills
     * and flushes the shared buffer.
     */
    private void sendItem(Selector selector, SocketChannel sc, Problems problems, ByteBuffer buffer, TAMessageArgument item) {
        try {
            // Each item header needs 5 bytes, 4 for the length and 1 for the type. For example, at
            // position 32765 of 32768 only 3 remain, so those 32765 pending bytes are sent first
            // and the buffer is cleared.
            if (buffer.remaining() < 5) {
                // Copies only the pending bytes into an array-backed buffer so exactly those bytes
                // are written.
                byte[] arr = new byte[buffer.position()];
                buffer.flip();
                buffer.get(arr);

                ByteBuffer wrappedBuffer = ByteBuffer.wrap(arr);

                sendToRecipient(selector, sc, problems, wrappedBuffer, false);
                if (problems.any()) {
                    return;
                }

                buffer.clear();
            }

            String filepath = null;
            switch (item.getArgumentType()) {
                case 0: {
                    sendStringItem(selector, sc, problems, buffer, item, false);
                    break;
                }

                case 1: {
                    filepath = item.getFilePath();
                    sendFileItem(selector, sc, problems, buffer, filepath, false);
                    break;
                }

                case 2: {
                    sendStringItem(selector, sc, problems, buffer, item, true);
                    break;
                }

                case 3: {
                    filepath = item.getFilePath();
                    sendFileItem(selector, sc, problems, buffer, filepath, true);
                    break;
                }

                case 5: {
                    sendSerializableItem(selector, sc, problems, buffer, item);
                    break;
                }

                // An unrecognized type code is recorded as a problem, which makes sendItems stop
                // before any later item.
                default: {
                    problems.problem("item.getArgumentType() has value: '" + item.getArgumentType()
                            + "' not be handled yet.", "TATCPIPSender.sendItem(selector, sc, problems, buffer, item)");
                    break;
                }
            }

        } catch (Exception e) {
            String context = "TATCPIPSender.sendItem(selector, sc, problems, buffer, item)";
            problems.exception(context, e);

            MessengerLogFactory.instance().getLog().error(context, e);
        }
    }

    /**
     * Sends the items in order and stops at the first recorded problem, then flushes whatever
     * remains in the buffer.
     */
    private void sendItems(Selector selector, SocketChannel sc, Problems problems, ByteBuffer buffer, ArrayList<TAMessageArgument> items) {
        for (TAMessageArgument item : items) {
            sendItem(selector, sc, problems, buffer, item);
            if (problems.any()) {
                return;
            }
        }

        if (buffer.position() > 0) {
            // A full buffer is sent directly, while a partly filled one is copied so that only its
            // pending bytes go out.
            if (buffer.position() == buffer.limit()) {
                sendToRecipient(selector, sc, problems, buffer, true);

            } else {
                byte[] arr = new byte[buffer.position()];
                buffer.flip();
                buffer.get(arr);

                ByteBuffer wrappedBuffer = ByteBuffer.wrap(arr);
                sendToRecipient(selector, sc, problems, wrappedBuffer, false);
            }
        }

    }

    /**
     * Runs the whole pipeline: prepare items, size them, allocate the buffer, write the total,
     * send the items and clean up.
     */
    private void send(Selector selector, SocketChannel sc, TAMessage message) throws Exception {
        Problems problems = new Problems();

        ArrayList<TAMessageArgument> items = null;

        try {
            items = message.toArrayList();
            ArrayList<TAMessageArgument> tmpItems = preProcessFileItems(problems, items);
            if (problems.any()) {
                MessengerLogFactory.instance().getLog().debug(problems.getProblemsAsString(), "TATCPIPSender.send(selector, sc, message)");
                return;
            }

            // A null result means there were no file items to zip, so the original list is kept.
            if (tmpItems != null) {
                items = tmpItems;
            }

            int totalItemsBytes = this.calculateItemsSize(problems, items);
            if (problems.any()) {
                MessengerLogFactory.instance().getLog().debug(problems.getProblemsAsString(), "TATCPIPSender.send(selector, sc, message)");
                return;
            }

            // Rejects totals too large for the 4-byte fields and the int-sized buffer arithmetic,
            // logging the problem before the finally block throws it.
            if ((totalItemsBytes + 4) >= Integer.MAX_VALUE) {
                problems.problem("The size of data is " + (totalItemsBytes + 4) + " which is >= 2147483647 (maximum size).\nPlease do again with smaller packets.",
                        "TATCPIPSender.send(selector, sc, message)");

                MessengerLogFactory.instance().getLog().debug(problems.getProblemsAsString(), "TATCPIPSender.send(selector, sc, message)");
                return;
            }

            ByteBuffer buffer = null;

            // Small messages get a buffer sized to the whole frame, e.g. 100 item bytes allocate
            // 104. Larger ones use 32768 bytes and are streamed in chunks.
            if ((totalItemsBytes + 4) <= 32768) {
                buffer = ByteBuffer.allocate(totalItemsBytes + 4);
            } else {
                buffer = ByteBuffer.allocate(32768);
            }

            this.sendAllItemsSize(selector, sc, problems, buffer, totalItemsBytes);

            this.sendItems(selector, sc, problems, buffer, items);
            if (problems.any()) {
                MessengerLogFactory.instance().getLog().debug(problems.getProblemsAsString(), "TATCPIPSender.send(selector, sc, message)");
            }

        } catch (Exception e) {
            throw e;

        } finally {
            // Cleanup runs on success and failure alike, so the temporary zips flagged by
            // processZipFile get cleanUp called; items is the substituted list at this point.
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    TAMessageArgument item = items.get(i);
                    if (item.needCleanUp()) {
                        item.cleanUp(problems);
                    }
                }
            }

            // Problems from sending and from cleanup are all thrown together here. An exception
            // thrown in this finally block replaces any exception already propagating from the try
            // block.
            if (problems.any()) {
                throw new Exception(problems.getProblemsAsString());
            }
        }
    }
}
