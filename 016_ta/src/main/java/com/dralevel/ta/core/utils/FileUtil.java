package com.dralevel.ta.core.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.awt.Component;
import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;

/** file utilities */
public class FileUtil {
  private static final Logger LOG = LoggerUtils.getLogger(FileUtil.class);
  public static final String LOCK_RSGUI_FILE_NAME = "rsguilocked.txt";
  public static final String LOCK_RSCORE_FILE_NAME = "rscorelocked.txt";
  public static final String LOCK_WS_FILE_NAME = "wslocked.txt";
  public static final String LOCK_SCHEDULER_FILE_NAME = "schedulerlocked.txt";
  public static final String CURRENT_USER_WS_FILE_NAME = "wsCurrentUser.txt";
  public static final String LOCK_CONTROLLER_FILE_NAME = "ctrlocked.lck";
  public static final String LOCK_LSGUI_FILE_NAME = "lsguilocked.txt";
  public static final String LOCK_LSCORE_FILE_NAME = "lscorelocked.txt";
  public static final String LOCK_HELP_FILE_NAME = "helplocked.txt";
  public static final String LOCK_VIEWER_FILE_NAME = "viewerlocked.txt";
  /**
   * This is the upper bound on path length used by truncateLongPath and truncateFileName.
   */
  public static final int MAX_PATH = 245;
  
  /**
   * Get absolute real path, this file is in 'listOfFolderName'
   * 
   * @param rootFolder root folder
   * @param listOfFolderName list of folder names in root folder
   * @return absolute real path
   */
  public static File getFileWithMultiFolderName(File rootFolder, String[] listOfFolderName) {
    if (listOfFolderName != null && listOfFolderName.length != 0) {
      File file = rootFolder;
      for (String name : listOfFolderName) {
        file = new File(file, name);
        // Each intermediate folder is created in turn. The returned path is the full joined path
        // even if creating a folder failed.
        if (file != null) {
          haveFolder(file, "get file folder");
        }
      }
      return file;
    }
    return rootFolder;
  }

  /**
   * check instance of gui engine is running and make single instance
   * 
   * @param lockFileName name of the lock file
   * @param dataFolder folder hold lock file
   * @param message message to notify if gui is running
   * @param isDisplayMsgBox the flag to set display message box
   * @return boolean got instance run
   */
  public static boolean singleInstanceProcess(String lockFileName,
      final String dataFolder, String message, boolean isDisplayMsgBox) {
    try {
      if (!canAccessDataFolder(dataFolder)) {
        System.exit(0);
      }
      // The lock file path is lockFileName exactly as given. dataFolder is used only for the
      // access probe and the Linux chmod, and the shutdown hook deletes this same path.
      final String lockFile = lockFileName;
      // Check if the lock file exists, and if so, determine if another process
      // still has it locked
      final FileLock fileLock = lockFile(dataFolder, lockFile);
      // When the lock is held elsewhere, the method returns true only if no message box is wanted.
      // Otherwise the process exits. In every other case, including taking the lock, it returns
      // false.
      if (fileLock == null) { // If we couldn't get a lock
        if (!isDisplayMsgBox) {
          return true;
        } else {
          System.exit(0);
        }
      }

      // must guarantee that we release this file
      Runtime.getRuntime().addShutdownHook(
          new Thread("Shutdown Hook") {
            @Override
            public void run() {
              // program is going to close; release file!
              if (fileLock != null) {
                try {
                  fileLock.release();
                  fileLock.channel().close();
                  File file = new File(lockFile);
                  file.delete();
                } catch (Exception ex) {
                  // nothing
                }
              }
            }
          });
    } catch (Exception e) {
      return false;
    }

    return false;
  }

  /**
   * Create the lock file if it does not exist and try to lock it.
   * 
   * @param taDataFolder folder to hold lock file
   * @param pathFile absolute real path
   * @return the acquired lock, or null if the file could not be locked
   */
  public static FileLock lockFile(String taDataFolder, String pathFile) {
    try {
      FileLock fileLock;
      File file = new File(pathFile);
      if (!file.exists()) {
        // If it isn't there, create it
        file.createNewFile();
      }

      // grant access for this file
      if (OSUtils.isLinux()) {
        String command = "chmod 777 -f -R " + taDataFolder;
        Runtime.getRuntime().exec(command);
      }

      FileChannel channel = null;
      fileLock = null;
      if (file.canWrite()) {
        FileWriter writer = null;
        try {
          // The file is overwritten with "start" before the lock is tried, so a running holder's
          // file content is replaced even when the lock then fails.
          writer = new FileWriter(file);
          writer.write("start");
          writer.flush();

        } finally {
          try {
            // close file's writer
            if (writer != null) {
              writer.close();
            }
          } catch (IOException e) {
            // nothing
          }
        }

        // The channel is opened "rw" because tryLock needs a writable channel. It is left open on
        // return and is released through releaseFile or the shutdown hook.
        channel = new RandomAccessFile(file, "rw")
            .getChannel();

        // Try acquiring the lock without blocking. This method returns
        // immediately with a null lock if the file is already locked.
        try {
          // tryLock returns null when another process holds the lock. It throws
          // OverlappingFileLockException when this JVM already holds it, and both cases return
          // null.
          fileLock = channel.tryLock();
        } catch (OverlappingFileLockException oflex) {
          // File is already locked in this thread or virtual machine
          LOG.error("lockFile(...). Caused by:", oflex);
          fileLock = null;
        }
      }

      return fileLock;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Release and close file channel.
   * 
   * @param fileLock the lock file need to be released
   */
  public static void releaseFile(FileLock fileLock) {
    try {
      if (fileLock != null) {
        // The lock is released before its channel is closed. Errors are logged rather than thrown.
        fileLock.release();
        FileChannel fileChannel = fileLock.channel();
        if (fileChannel != null) {
          fileChannel.close();
          fileChannel = null;
        }
      }
    } catch (Exception ex) {
      LOG.error("releaseFile(...). Caused by:", ex);
    }
  }

  /**
   * check access data folder
   * 
   * @param taDataFolder Folder Data path
   * @return true if can access, otherwise false
   */
  public static boolean canAccessDataFolder(String taDataFolder) {
    try {
      // Access is probed by creating and deleting "velravex.txt". A missing folder or denied
      // create throws, which gives false.
      File file =
          new File(taDataFolder + File.separator + "velravex.txt");

      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();
      file.delete();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Create zipped file with path and file name
   * 
   * @param path absolute real path with file name
   * @param content content stored in the zip entry
   * @return zipped file
   */
  public static File createZippedFile(String path, String content) {
    File zipFile = new File(path);

    try {
      // Any existing file is removed first. The zip holds one entry, "cache.dat", with the content
      // in UTF-8. The File is returned even when writing failed.
      if (zipFile.exists())
        deleteFile(zipFile);
      FileOutputStream out = new FileOutputStream(zipFile);
      BufferedOutputStream outStream = new BufferedOutputStream(out);
      ZipOutputStream zipOut = new ZipOutputStream(outStream);
      try {
        // Create a new Zip entry
        zipOut.putNextEntry(new ZipEntry("cache.dat"));
        zipOut.write(content.getBytes("UTF-8"));
        zipOut.closeEntry();
        zipOut.flush();

      } finally {
        zipOut.close();
      }
    } catch (Exception ex) {
      LOG.error("createZippedFile(...). Caused by:", ex);
    }

    return zipFile;
  }

  /**
   * set unix folder: full privileges to all
   * 
   * @param installDir absolute installation folder
   * @param folderPath absolute folder path
   * @param duration interval duration
   */
  public static void setUnixPermissionTADataFolderInterval(final String installDir,
      final String folderPath, final int duration) {
    // This thread never ends: it reapplies permissions and then sleeps for duration on each pass.
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        while (true) {
          FileUtil.setUnixPermissionTADataFolder(installDir, folderPath);
          CoreUtils.sleep(duration);
        }
      }
    });
    thread.start();
  }

  /**
   * set unix folder: full privileges to all
   * 
   * @param installDir installation folder
   * @param folderPath folder path
   */
  public static void setUnixPermissionTADataFolder(final String installDir,
      final String folderPath) {
    // Passing an explicit environment means the child process inherits none of this process's
    // environment variables.
    String[] envp = new String[] {"JAVA_TOOL_OPTIONS="};

    // installDir is joined directly to "lib", so it must end with a separator for the classpath to
    // resolve.
    String command = installDir
        + "/jre/bin/java -classpath \"" + installDir
        + "lib" + File.separator + "com.dralevel.ta.common.result.jar\"";

    if (OSUtils.isMacOSX()) {
      // On macOS the bundled JRE is under jre/Home, and apple.awt.UIElement keeps the child JVM
      // from showing as an application in the Dock.
      command = installDir
          + "/jre/Home/bin/java -Dapple.awt.UIElement=\"true\" -classpath \""
          + installDir + "lib" + File.separator
          + "com.dralevel.ta.common.result.jar\"";
    }

    command +=
        " -Xmx256M com.dralevel.ta.common.util.TAChmodThread";

    command += " \"" + folderPath + "\"";

    try {
      Runtime.getRuntime().exec(new String[] {"bash", "-c", command},
          envp, null);
    } catch (Exception ex) {
      LOG.error("setUnixPermissionTADataFolder(...). Caused by:", ex);
    }

  }

  /**
   * check exist file
   * 
   * @param filePath file path
   * @return true if exist, otherwise false
   */
  public static boolean checkExistFile(String filePath) {
    if (StringUtils.isBlank(filePath)) {
      return false;
    }
    File file = new File(filePath);
    return file.exists();
  }

  /**
   * Checks if a file is exist or not
   * 
   * @param fileToCheck file needed to check
   * @return Boolean value: true if the file exists, else false will be
   *         returned
   */
  public static boolean checkExist(File fileToCheck) {
    return fileToCheck != null ? fileToCheck.exists() : false;
  }

  /**
   * get the parent folder of a file path
   * 
   * @param fullFilePath file path
   * @return folder path
   */
  public static String getFolder(String fullFilePath) {
    // This uses the platform separator. A path without one makes lastIndexOf return -1, and
    // substring then throws.
    int lastSeparator = fullFilePath.lastIndexOf(File.separator);
    return (fullFilePath.substring(0, lastSeparator));
  }

  /**
   * get list of file by extension name
   * 
   * @param folder : folder path
   * @param ext : file extension
   * @return list all file the folder path
   */
  public static File[] getListFileByExt(File folder, final String ext) {
    if (folder != null && folder.exists() && folder.isDirectory()) {
      return folder.listFiles(new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
          // The match is a case-sensitive suffix test, so ".XML" does not match ".xml". A folder
          // that is missing or not a directory gives null rather than an empty array.
          if (name.endsWith(ext)) {
            return true;
          } else {
            return false;
          }
        }
      });
    }
    return null;
  }

  /**
   * Browse to URI
   * 
   * @param uri URI
   * @param installDir absolute real path
   * @return true if browse successful, false if not.
   */
  public static boolean browse(URI uri, String installDir) {

    if (openSystemSpecific(uri.toString(), installDir)) {
      return true;
    }

    if (browseDESKTOP(uri)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * open file
   * 
   * @param file file
   * @param installDir absolute real path
   * @return true if success, otherwise false
   */
  public static boolean open(File file, String installDir) {
    if (openSystemSpecific(file.getPath(), installDir)) {
      return true;
    } else if (openDESKTOP(file)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * edit file
   * 
   * @param file file
   * @param installDir absolute real path
   * @return true if success, otherwise false
   */
  public static boolean edit(File file, String installDir) {
    if (openSystemSpecific(file.getPath(), installDir)) {
      return true;
    } else if (editDESKTOP(file)) {
      return true;
    } else {
      return false;
    }

  }

  /**
   * open system specific
   * 
   * @param what what
   * @param installDir absolute real path
   * @return true if success, otherwise false
   */
  private static boolean openSystemSpecific(String what, String installDir) {
    // The fallback chain moves on only when a program cannot be started, because runCommand
    // reports success as soon as exec returns a process. On Linux, firefox is always tried first.
    // Systems other than Linux and Windows go straight to the Desktop API.
    if (OSUtils.isLinux()) {
      if (runCommand("firefox", "%s", what, installDir)) {
        return true;
      } else if (runCommand("kde-open", "%s", what, installDir)) {
        return true;
      } else if (runCommand("gnome-open", "%s", what, installDir)) {
        return true;
      } else if (runCommand("xdg-open", "%s", what, installDir)) {
        return true;
      }
    } else if (OSUtils.isWindows()) {
      if (runCommand("explorer", "%s", what, installDir)) {
        return true;
      }
    }

    return false;
  }

  /**
   * browse desktop
   * 
   * @param uri URI
   * @return true if success, otherwise false
   */
  private static boolean browseDESKTOP(URI uri) {
    try {
      if (!Desktop.isDesktopSupported()) {
        LOG.warn("Desktop.isDesktopSupported() is not supported");
        return false;
      }

      if (!Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        LOG.warn("Desktop.getDesktop().isSupported(Desktop.Action.BROWSE) is not supported");
        return false;
      }

      Desktop.getDesktop().browse(uri);
      return true;
    } catch (Throwable t) {
      LOG.error("Error using desktop browse.", t);
      return false;
    }
  }

  /**
   * open desktop
   * 
   * @param file file
   * @return true if success, otherwise false
   */
  private static boolean openDESKTOP(File file) {
    try {
      if (!Desktop.isDesktopSupported()) {
        LOG.warn("Desktop.isDesktopSupported() is not supported");
        return false;
      }

      if (!Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
        LOG.warn("Desktop.getDesktop().isSupported(Desktop.Action.OPEN) is not supported");
        return false;
      }

      Desktop.getDesktop().open(file);
      return true;
    } catch (Throwable t) {
      LOG.error("Error using desktop open.", t);
      return false;
    }
  }

  /**
   * edit desktop
   * 
   * @param file file
   * @return true if success, otherwise false
   */
  private static boolean editDESKTOP(File file) {
    try {
      if (!Desktop.isDesktopSupported()) {
        LOG.warn("Desktop.isDesktopSupported() is not supported");
        return false;
      }

      if (!Desktop.getDesktop().isSupported(Desktop.Action.EDIT)) {
        LOG.warn("Desktop.getDesktop().isSupported(Desktop.Action.EDIT) is not supported");
        return false;
      }

      Desktop.getDesktop().edit(file);
      return true;
    } catch (Throwable t) {
      LOG.error("Error using desktop edit.", t);
      return false;
    }
  }

  /**
   * check having a folder
   * 
   * @param folder folder
   * @param context context
   * @return true if having, otherwise false
   */
  public synchronized static boolean haveFolder(File folder, String context) {
    // Paths starting or ending with "." are rejected without touching the disk, for example "./x"
    // or "x/.". A path that already exists returns true even if it is a file.
    if (folder.getPath().startsWith(".")
        || folder.getPath().endsWith(".")) {
      return false;
    }
    if (folder.exists()) {
      return true;
    }
    try {
      return folder.mkdirs();
    } catch (RuntimeException e) {
      LOG.error(context + ", creating folder '" + folder + "'",
          e);
      return false;
    }
  }

  /**
   * run command
   * 
   * @param command command
   * @param args argument
   * @param file file
   * @param installDir installation absolute real path
   * @return true if success, otherwise false
   */
  private static boolean runCommand(String command, String args,
      String file, String installDir) {
    String[] parts = prepareCommand(command, args, file);

    try {
      // This succeeds once the process has started. Its exit code and output are never checked.
      Process process =
          Runtime.getRuntime().exec(parts,
              OSUtils.buildEnvironment(installDir));
      if (process == null) {
        return false;
      }
      return true;
    } catch (Exception e) {
      LOG.error("error in runCommand caused by:", e);
      return false;
    }
  }

  /**
   * prepare file into parts
   * 
   * @param command command
   * @param args argument
   * @param file file
   * @return file
   */
  private static String[] prepareCommand(String command, String args,
      String file) {
    List<String> parts = new ArrayList<String>();
    parts.add(command);

    if (args != null) {
      // args is split on single spaces, and each token is passed through String.format with the
      // file. "%s" therefore becomes one argv element even when the path contains spaces:
      // "xdg-open" with "/tmp/a b.html" gives ["xdg-open", "/tmp/a b.html"]. A literal % in a
      // token is treated as a format specifier.
      for (String s : args.split(" ")) {
        s = String.format(s, file); // put in the filename thing

        parts.add(s.trim());
      }
    }

    return parts.toArray(new String[parts.size()]);
  }

  /**
   * create new file
   * 
   * @param file file
   * @return {@link FileWriter}
   */
  public static FileWriter createFile(File file) {
    try {
      if (!file.exists()) {
        File parentsFile = file.getParentFile();
        if (!parentsFile.exists()) {
          haveFolder(parentsFile, "create new file.");
        }
        file.createNewFile();
      }
      return new FileWriter(file);
    } catch (IOException e) {
      LOG.error("Cannot create file {}",
          file != null ? file.getAbsolutePath() : "file is null");
      return null;
    }
  }

  /**
   * write content to file through a {@link FileChannel}, overwriting it
   * 
   * @param file file
   * @param content wrote string
   * @return true for success; otherwise false
   */
  public static boolean writeFileChannel(File file, String content) {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
      FileChannel channel = fos.getChannel();
      // Convert string to byte sequence
      byte[] bytes = content.getBytes(Charset.forName("UTF-8"));
      // Truncate file to the content length
      channel.truncate(bytes.length);
      // transfer buffer content to channel(file)
      channel.write(ByteBuffer.wrap(bytes));
      // Force to disk and close the channel
      channel.force(true);
      channel.close();
      fos.close();
    } catch (Exception e) {
      LOG.error("Caused by", e);
      return false;
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception ex) {
          LOG.error("Caused by", ex);
        }
      }
    }
    return true;
  }

  /**
   * write file with content with writer can overwrite
   * 
   * @param file file
   * @param content wrote string
   * @return true for success; otherwise false
   */
  public static boolean writeFileWriter(File file, String content) {
    FileWriter writer = null;
    try {
      writer = new FileWriter(file);
      writer.write(content);
      writer.flush();
    } catch (Exception e) {
      LOG.error("Caused by", e);
      return false;
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (Exception ex) {
          LOG.error("Caused by", ex);
        }
      }
    }
    return true;
  }

  /**
   * write line into file
   * 
   * @param file file
   * @param line line
   * @return true if write successful, otherwise false
   */
  public static boolean writeLine(FileWriter file, String line) {
    try {
      // A newline is added unless the line already ends with '\n', so an empty line writes just
      // "\n".
      file.write(line);
      if ((line == null) || line.isEmpty()
          || (line.charAt(line.length() - 1) != '\n')) {
        file.write('\n');
      }
    } catch (IOException e) {
      LOG.error("can't write line to file: " + line, e);
      return false;
    }
    return true;
  }

  /**
   * {@link FileOutputStream} & Writer automatically close when using
   * try(... ;..; ...){}
   * 
   * @param file : file path
   * @param content : write content
   * @return true for success; otherwise false
   */
  public static boolean writeFile(File file, String content) {
    try (FileOutputStream fos = new FileOutputStream(file);
        OutputStreamWriter osw = new OutputStreamWriter(fos,
            StandardCharsets.UTF_8);
        BufferedWriter fWriter = new BufferedWriter(osw);) {
      fWriter.write(content);
      fWriter.flush();
      // Empty content still truncates the file. This only adds a log line for it.
      if (content == null || content.isEmpty()) {
        LOG.info(String.format("Write file {%s} is empty",
            file.getAbsoluteFile()));
      }
    } catch (Exception ex) {
      LOG.error("Cannot write file, caused by ", ex);
      return false;
    }

    return true;
  }

  /**
   * Write end of file : append line into file
   * 
   * @param file the java.io.file
   * @param line the input string
   * @return the flag set to write end of file successful
   */
  public static boolean writeEndOfFile(File file, String line) {
    try {
      BufferedWriter fWriter =
          new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
              file, true), "UTF8"));

      // The file is opened in append mode, and no line break is added.
      fWriter.write(line);
      fWriter.flush();
      fWriter.close();
    } catch (Exception ex) {
      return false;
    }

    return true;
  }

  /**
   * write string to file
   * 
   * @param outFile output file
   * @param content input string
   * @return the flag set to write string to file successful
   */
  public static boolean writeStringToFile(FileOutputStream outFile,
      String content) {
    FileChannel outChannel = outFile.getChannel();
    // The platform default charset is used here. Closing the channel in finally also closes
    // outFile.
    byte[] bytes = content.getBytes();
    ByteBuffer buf = ByteBuffer.allocate(bytes.length);
    buf.put(bytes);
    buf.flip();
    try {
      // The write starts at the channel's current position, which is 0 for a freshly opened
      // stream.
      outChannel.truncate(bytes.length);
      outChannel.write(buf);
    } catch (IOException e) {
      LOG.error("Utilities.writeStringToFile", e);
      return false;
    } finally {
      try {
        outChannel.close();
      } catch (IOException e) {
        LOG.error("writeStringToFile...", e);
      }
    }
    return true;
  }

  /**
   * write byte[] to file
   * 
   * @param outFile output file
   * @param bytes byte[] needed to write into file
   * @return the flag set to write byte[] to file successful
   */
  public static boolean writeBytesToFile(File outFile, byte[] bytes) {
    try {
      DataOutputStream os =
          new DataOutputStream(new FileOutputStream(outFile));
      os.write(bytes);
      os.flush();
      os.close();
    } catch (Exception e) {
      LOG.error("Utilities.writeBytesToFile", e);
      return false;
    }
    return true;
  }

  /**
   * read file as string
   * 
   * @param file file path
   * @return string in file
   */
  @SuppressWarnings("resource")
  public static String readFileAsString(File file) {
    FileInputStream fileInput = null;
    Reader readerFile = null;
    StringWriter result = new StringWriter();
    try {
      fileInput = new FileInputStream(file);
      readerFile = new InputStreamReader(fileInput, "UTF-8");
      char[] buffer = new char[65536];
      int len;
      // On a read error, whatever was read so far is returned, and a missing file gives "".
      while ((len = readerFile.read(buffer)) != -1) {
        result.write(buffer, 0, len);
        result.flush();
      }
      fileInput.close();
    } catch (IOException e) {
      LOG.error("readFileAsString...", e);
    } finally {
      try {
        if (readerFile != null) {
          readerFile.close();
        }
        if (fileInput != null) {
          fileInput.close();
        }
      } catch (IOException e1) {
        // nothing
      }
    }
    return result.toString();
  }

  /**
   * get byte[] from file
   * 
   * @param file file want to get byte[]
   * @return byte[]
   * @throws IOException throws exception
   */
  public static byte[] getBytesFromFile(File file) throws IOException {
    InputStream is = new FileInputStream(file);
    // Get the size of the file
    long length = file.length();
    // Create the byte array to hold the data
    byte[] bytes = new byte[(int) length];
    // Read in the bytes
    int offset = 0;
    int numRead = 0;
    // The loop stops when the array is full or at end of stream. A file that shrinks while being
    // read throws, and growth past the first length bytes is not read.
    while (offset < bytes.length
        && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
      offset += numRead;
    }

    // Ensure all the bytes have been read in
    if (offset < bytes.length) {
      is.close();
      throw new IOException("Could not completely read file "
          + file.getName());
    }

    // Close the input stream and return bytes
    is.close();
    return bytes;
  }

  /**
   * Convert string items to set
   * 
   * @param itemString String items separated by comma(,)
   * @return the string set.
   */
  public static Set<String> toItemSet(String itemString) {
    if (itemString == null || itemString.trim().length() == 0) {
      return null;
    }
    // Items are trimmed and lower-cased, and empty items are kept: "A, b,,a" gives {"a", "b", ""}.
    // Blank or null input gives null, not an empty set.
    String items[] = itemString.trim().toLowerCase().split(",");
    Set<String> result = new HashSet<String>(items.length);
    for (int i = 0; i < items.length; i++) {
      result.add(items[i].trim().toLowerCase());
    }
    return result;
  }

  /**
   * copy a file to folder
   * 
   * @param in input
   * @param out out
   * @return true if copy is successful, otherwise false
   * @throws Exception throw exception
   */
  public static boolean copyFileToFolder(File in, File out)
      throws Exception {
    FileChannel inChannel = null;
    FileChannel outChannel = null;
    FileInputStream inStream = null;
    FileOutputStream outStream = null;
    try {
      inStream = new FileInputStream(in);
      // The target is out/<source name>, and an existing file there is overwritten.
      outStream = new FileOutputStream(out + "/" + in.getName());
      inChannel = inStream.getChannel();
      outChannel = outStream.getChannel();

      // This is the most each transferTo call is asked to move: 64 MiB minus 32 KiB, which is
      // 67,108,864 - 32,768 = 67,076,096 bytes. A 100 MiB (104,857,600 byte) file needs at least
      // two calls, and position advances only by what each call actually moved.
      int maxCount = (64 * 1024 * 1024) - (32 * 1024);
      long size = inChannel.size();
      long position = 0;
      while (position < size) {
        position +=
            inChannel.transferTo(position, maxCount, outChannel);
      }
    } catch (Exception e) {
      LOG.error("copyFileToFolder...", e);
      return false;
    } finally {
      if (inStream != null) {
        try {
          inStream.close();
        } catch (Exception ex) {
          // nothing
        }
      }
      if (outStream != null) {
        try {
          outStream.close();
        } catch (Exception ex) {
          // nothing
        }
      }
      if (inChannel != null) {
        try {
          inChannel.close();
        } catch (Exception ex) {
          // nothing
        }
      }
      if (outChannel != null) {
        try {
          outChannel.close();
        } catch (Exception ex) {
          // nothing
        }
      }
    }

    return true;
  }

  /**
   * Renames the file <code>oldName</code> to <code>newName</code>.
   * 
   * @param oldName path of old file
   * @param newName path of new file
   * @return the flag set to rename the file successful
   */
  public static boolean renameFile(String oldName, String newName) {
    File file = new File(oldName);
    File file2 = new File(newName);
    return file.renameTo(file2);
  }

  /**
   * copy a file to another
   * 
   * @param source the source
   * @param dest the dest
   * @throws IOException throw IOException
   */
  public static void copyFileToFile(File source, File dest)
      throws IOException {
    try (FileInputStream inStream = new FileInputStream(source);
        FileOutputStream outStream = new FileOutputStream(dest);
        FileChannel in = inStream.getChannel();
        FileChannel out = outStream.getChannel();) {
      // An existing dest is overwritten.
      out.transferFrom(in, 0, in.size());
    }
  }

  /**
   * copy plugin
   * 
   * @param src source start path
   * @param des destination path
   * @return <b> true </b> if copy successful, otherwise false
   */
  public static boolean copyPlugin(String src, String des) {
    try {
      File f1 = new File(src);
      if (!f1.exists()) {
        return false;
      }
      File f2 = new File(des);

      File parents = f2.getParentFile();
      // Unlike copyFile, a missing parent folder is not created and makes the copy fail.
      if (parents != null && !parents.exists()) {
        return false;
      }

      // now copy
      InputStream in = new FileInputStream(f1);
      OutputStream out = new FileOutputStream(f2);

      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
      in.close();
      out.close();
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * copy the file from <code>sourcePath</code> to <code>destPath</code>
   * 
   * @param sourcePath the source path file
   * @param destPath the destination path file
   * @return <b> true </b> if the copy is successful, <b> false </b>
   *         otherwise
   */
  public static boolean copyFile(String sourcePath, String destPath)
      throws IOException {
    boolean result = false;
    try {
      File f1 = new File(sourcePath);
      File f2 = new File(destPath);

      File parents = f2.getParentFile();
      // Missing parent folders of the destination are created before it is opened.
      if (parents != null && !parents.exists()) {
        parents.mkdirs();
      }

      // copy file
      InputStream in = new FileInputStream(f1);
      OutputStream out = new FileOutputStream(f2);

      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
      in.close();
      out.close();

      result = true;
    } catch (Exception e) {
      LOG.error("copyFile...", e);
    }

    return result;
  }

  /**
   * prepend the content of the source file to the dest file
   * 
   * @param source source file
   * @param dest dest file
   * @throws IOException throw IOException
   */
  public static void appendFileToBegin(File source, File dest)
      throws IOException {
    File tempFile = File.createTempFile(CoreUtils.uniqueid(), ".tmp");
    // The order matters: source is written to the temp file first, then dest is appended after it,
    // and the result replaces dest.
    FileUtil.combine2Files(source, tempFile);
    FileUtil.combine2Files(dest, tempFile);
    FileUtil.copyFileToFile(tempFile, dest);
    tempFile.delete();
  }

  /**
   * combine 2 file into dest file
   * 
   * @param source source file
   * @param dest dest file
   * @throws IOException throw IOException
   */
  public static void combine2Files(File source, File dest)
      throws IOException {
    FileOutputStream out = null;
    FileInputStream in = null;
    try {
      // The destination is opened in append mode, so its existing content is kept ahead of the
      // copied bytes.
      out = new FileOutputStream(dest, true);
      in = new FileInputStream(source);
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
    } finally {
      if (out != null) {
        out.close();
      }
      if (in != null) {
        in.close();
      }
    }
  }

  /**
   * copy folder
   * 
   * @param source source file
   * @param dest dest file
   * @return <b> true </b> if the copy is successful, <b> false </b>
   *         otherwise
   */
  public static boolean copyFolder(File source, File dest)
      throws Exception {
    boolean ret = true;
    // listFiles returns null when source is not a readable directory, and then nothing is copied
    // and the result is true.
    File[] childs = source.listFiles();
    if (childs != null) {
      // The source folder is recreated by name inside dest with mkdir, so dest itself must already
      // exist. copyFolder(/a/x, /b) produces /b/x/..., while copyFolderFiles(/a/x, /b) puts x's
      // children directly in /b.
      File out = new File(dest + "/" + source.getName());
      if (!out.exists()) {
        if (!out.mkdir()) {
          String msg = String.format(FOLDER_CREATE_ERROR, source.getName());
          Exception e = new Exception(msg);
          throw e;
        }
      }
      for (File child : childs) {
        if (child != null) {
          if (child.isDirectory()) {
            if (!copyFolder(child, out)) {
              return false;
            }
          } else if (!copyFileToFolder(child, out)) {
            return false;
          }
        }
      }
    }
    return ret;
  }

  private static final String FOLDER_CREATE_ERROR =
      "Access denied.";

  /**
   * copy folder use set files to folder
   * 
   * @param source Source file
   * @param dest Destination file
   * @return true if copy successful, otherwise false
   * @throws Exception exception
   */
  public static boolean copyFolderFiles(File source, File dest)
      throws Exception {
    boolean ret = true;
    File[] childs = source.listFiles();
    if (childs != null) {
      for (File child : childs) {
        if (child != null) {
          if (child.isDirectory()) {
            if (!copyFolder(child, dest)) {
              return false;
            }
          } else if (!copyFileToFolder(child, dest)) {
            return false;
          }
        }
      }
    }
    return ret;
  }

  /**
   * Get the file extension
   * 
   * @param fileName name
   * @return file extension in lowercase
   */
  public static String getExtension(String fileName) {
    String ext = null;
    int i = fileName.lastIndexOf('.');

    // A dot at index 0 or as the last character gives null: ".bashrc" and "a." have no extension,
    // while "Report.TXT" gives "txt".
    if (i > 0
        && i < fileName.length() - 1) {
      ext = fileName.substring(i + 1).toLowerCase();
    }
    return ext;
  }

  /**
   * get the file name without extension
   * 
   * @param file file
   * @return file name
   */
  public static String getFileNameWithoutExtension(File file) {
    String name = file.getName();
    int index = name.lastIndexOf('.');
    // At least one character must follow the dot: "a.b" gives "a", while ".hidden" and "a." come
    // back unchanged.
    if (index > 0
        && index <= file.getName().length() - 2) {
      return name.substring(0, index);
    }
    return name;
  }

  /**
   * read lines from {@link InputStream}
   * 
   * @param stream input stream
   * @return list String read from string
   */
  public static List<String> readLines(InputStream stream) {
    List<String> lines = new ArrayList<String>();
    BufferedReader reader = null;
    try {
      // The caller's stream is closed here. Errors are swallowed, and the lines read so far are
      // returned.
      reader = new BufferedReader(new InputStreamReader(stream,
          "UTF-8"));
      String line = null;
      while ((line = reader.readLine()) != null) {
        lines.add(line);
      }
    } catch (Exception ex) {
      // nothing
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception ex) {
          // nothing
        }
      }
    }
    return lines;
  }

  /**
   * read lines from file
   * 
   * @param file file has wrote into
   * @return all line read from the file
   */
  public static List<String> readLines(File file) {
    List<String> lines = new ArrayList<String>();
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new InputStreamReader(
          new FileInputStream(file), "UTF-8"));
      String line = null;
      while ((line = reader.readLine()) != null) {
        lines.add(line);
      }
    } catch (Exception e) {
      LOG.error("Cannot read file, caused by ", e);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception ex) {
          // nothing
        }
      }
    }
    return lines;
  }

  /**
   * create file or folder, including missing parent folders
   * 
   * @param file file
   * @param folder true to create it as a folder
   * @return {@link File}
   * @throws Exception throw exception
   */
  public static File createFile(File file, boolean folder)
      throws Exception {
    // Parents are created first by recursion up to the root, always as folders. Only the last
    // element uses the folder flag.
    if (file.getParentFile() != null) {
      createFile(file.getParentFile(), true);
    }

    if (file.exists()) {
      return file;
    }

    // isDirectory is false for a path that does not exist, so for a new path only the flag decides
    // between mkdir and createNewFile.
    if (file.isDirectory() || folder) {
      file.mkdir();
    } else {
      file.createNewFile();
    }

    return file;
  }

  /**
   * delete directory
   * 
   * @param dir directory
   * @return true if success; otherwise false
   */
  public static boolean deleteDir(File dir) {
    // A null or missing directory counts as deleted. Children are removed depth-first, and the
    // first failure stops the walk, leaving whatever was not reached.
    if ((dir == null) || !dir.exists()) {
      return true;
    }
    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteDir(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
    }

    // The directory is now empty so delete it
    if (!dir.delete()) {
      return false;
    }

    return true;
  }

  /**
   * delete file
   * 
   * @param file the file name to be deleted
   * @return state of deleting is successful or not
   */
  public static boolean deleteFile(File file) {
    try {
      // Unlike deleteDir, a missing file returns false here.
      if (file == null || !file.exists()) {
        return false;
      }
      return file.delete();
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * empty dir
   * 
   * @param dir the directory to empty
   * @return a flag has empty directory
   */
  public static boolean emptyDir(File dir) {
    if ((dir == null) || !dir.exists()) {
      return true;
    }
    // Only the children are removed, and dir itself is kept.
    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteDir(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Write file with lock to ensure no other connect are writing the same
   * file
   * 
   * @param file file path
   * @param content wrote sting
   * @return return true if write is successful, otherwise return false
   */
  public static boolean writeFileInLockedMode(File file, String content) {
    FileLock lock = null;
    boolean result = false;
    try (
        RandomAccessFile randomAccessFile = new RandomAccessFile(file,
            "rw");
        FileChannel fileChannel = randomAccessFile.getChannel();) {
      boolean isUnlocked = false;
      // This loop polls every 100 ms until tryLock returns a lock and has no upper bound. An
      // OverlappingFileLockException is logged and retried like a null lock.
      while (!isUnlocked) {
        try {
          lock = fileChannel.tryLock();
        } catch (Exception ex) {
          LOG.error(
              "writeFileInLockedMode(..). Try lock from file channel. Caused by:",
              ex);
        }
        if (lock != null) {
          byte[] data = content.getBytes(Charset.forName("UTF-8"));
          ByteBuffer byteBuffer = ByteBuffer.wrap(data);
          // The file is truncated to the new length before writing at position 0, so shorter
          // content leaves no tail of the old bytes. Longer content extends the file through the
          // write.
          fileChannel.truncate(data.length);
          fileChannel.write(byteBuffer);
          fileChannel.force(true);
          isUnlocked = true;
          result = true;
        } else {
          isUnlocked = false;
          CoreUtils.sleep(100);
        }
      }
    } catch (IOException e) {
      LOG.error("writeFileInLockedMode(..). Caused by:", e);
    } finally {
      try {
        // Try-with-resources closes the channel before this finally block runs, and closing a
        // channel releases its locks. isValid keeps release from being called on a lock whose
        // channel is already closed.
        if (lock != null && lock.isValid()) {
          lock.release();
        }
      } catch (IOException e) {
        LOG.error("writeFileInLockedMode(..). Caused by:", e);
      }
    }
    return result;
  }

  /**
   * Copy file in locked mode <br>
   * 
   * @param source source file
   * @param dest the file need to copy
   * @return return true if copy is successful, otherwise return false
   */
  public static boolean copyFileToFileInLockedMode(File source,
      File dest) {
    FileLock flSource = null;
    boolean result = false;
    try (
        RandomAccessFile rafSource = new RandomAccessFile(source,
            "rw");
        FileChannel fcSource = rafSource.getChannel();
        FileOutputStream fosDest = new FileOutputStream(dest);
        FileChannel fcDest = fosDest.getChannel();) {
      boolean isUnlocked = false;
      while (!isUnlocked) {
        // Try acquiring the lock without blocking. This method returns
        // immediately with a null lock if the file is already locked.
        try {
          flSource = fcSource.tryLock();
        } catch (Exception ex) {
          LOG.error(
              "copyFileToFileInLockedMode(..). Try lock from file channel Caused by:",
              ex);
        }
        if (flSource != null) {
          fcDest.transferFrom(fcSource, 0, fcSource.size());
          isUnlocked = true;
          result = true;
        } else {
          isUnlocked = false;
          CoreUtils.sleep(100);
        }
      }
    } catch (IOException e) {
      LOG.error("copyFileToFileInLockedMode(..). Caused by:", e);
    } finally {
      try {
        if (flSource != null && flSource.isValid()) {
          flSource.release();
        }
      } catch (IOException e) {
        LOG.error("copyFileToFileInLockedMode(..). Caused by:", e);
      }
    }
    return result;
  }

  /**
   * read a line method
   * 
   * @param in input stream
   * @return string read
   * @throws IOException throw IOException
   */
  public static String readLine(InputStream in) throws IOException {
    int b;
    StringBuffer sb = null;
    // Input is read byte by byte: every '\r' is dropped, and each other byte becomes the char with
    // the same value, with no multi-byte decoding. "ab\r\n" gives "ab", an empty line gives "",
    // and null is returned only at end of stream with nothing read.
    while ((b = in.read()) != -1) {
      if (sb == null) {
        sb = new StringBuffer();
      }
      switch (b) {
      case '\r':
        continue;
      case '\n':
        return sb.toString();
      default:
        sb.append((char) b);
      }
    }
    return (sb == null) ? null : sb.toString();

  }

  /**
   * read all bytes from file
   * 
   * @param file the file needed to read
   * @param targetBuffer : buffer
   * @return amount of bytes is read
   */
  public static long readBytes(File file, byte[] targetBuffer) {
    if ((targetBuffer == null) || (targetBuffer.length == 0)
        || (file == null) || (!file.exists())) {
      return 0;
    }

    long totalReadBytes = 0;
    try (
        InputStream is =
            new BufferedInputStream(new FileInputStream(file),
                targetBuffer.length);) {
      // This is a single read, so it may fill less than the buffer. An empty file makes read
      // return -1, and that is returned as is.
      totalReadBytes = is.read(targetBuffer);
    } catch (Exception e) {
      LOG.error("<readBytes>", e);
      totalReadBytes = 0;

    }
    return totalReadBytes;
  }

  /**
   * read from {@link InputStream} to string
   * 
   * @param stream Input string need to read
   * @return string read
   * @throws IOException throw IOException
   */
  public static String readStringFromInputStream(InputStream stream)
      throws IOException {
    // The platform default charset is used, and the stream is not closed.
    Reader reader = new InputStreamReader(stream);
    char[] arr = new char[8 * 1024]; // 8K at a time
    StringBuffer buf = new StringBuffer();
    int numChars;
    while ((numChars = reader.read(arr, 0, arr.length)) > 0) {
      buf.append(arr, 0, numChars);
    }
    return buf.toString();
  }

  /**
   * create file from a {@link InputStream}
   * 
   * @param is {@link InputStream}
   * @param destinationFile destination where file will write to
   */
  public static void createFileFromInputStream(InputStream is,
      String destinationFile) {
    BufferedOutputStream out = null;
    try {
      out = new BufferedOutputStream(new FileOutputStream(destinationFile));
      writeFile(is, out);
    } catch (Exception e) {
      LOG.error("error when write file", e);
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException ex) {
        LOG.error("createFileFromInputStream...", ex);
      }
    }
  }

  public static void createFileFromInputStream(InputStream is,
      File destinationFile) {
    BufferedOutputStream out = null;
    try {
      out = new BufferedOutputStream(new FileOutputStream(destinationFile));
      writeFile(is, out);
    } catch (Exception e) {
      LOG.error("error when write file", e);
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException ex) {
        LOG.error("createFileFromInputStream...", ex);
      }
    }
  }

  private static void writeFile(InputStream inputStream,
      OutputStream outputStream) throws IOException {
    byte[] buffer = new byte[8192];
    int len;
    while ((len = inputStream.read(buffer)) != -1) {
      outputStream.write(buffer, 0, len);
    }
  }

  /**
   * Search specific string within a file content(fileContent)
   * 
   * @param fileContent the string content of a file
   * @param containString a string needed to find
   * @param typeSearch search type; for type 2 the first line is skipped
   * @return the flag set to validate the string having exist within file
   */
  public static boolean searchStringFromFileContent(String fileContent,
      String containString, Integer typeSearch) {
    boolean found = false;
    try {
      if (fileContent != null && !fileContent.isEmpty()) {
        String[] lines = fileContent.split("\n");
        String strLine = "";
        for (int i = 0; i < lines.length; i++) {
          strLine = lines[i];
          // With search type 2, the first line is skipped. The content is split on "\n", so a "\r"
          // stays at the end of CRLF lines.
          boolean ignoreLine =
              typeSearch.equals(2) && i == 0;
          if (!ignoreLine
              && StringUtils.checkWordExistInText(containString, strLine,
                  typeSearch)) {
            found = true;
            break;
          }
        }
      }
    } catch (Exception e) {
      LOG.error("searchStringFromFileContent cause by", e);
    }
    return found;
  }

  /**
   * Search specific string within a file
   * 
   * @param file the file needed to find
   * @param containString a string needed to find
   * @param typeSearch search type; for type 2 the first line is skipped
   * @return the flag set to validate the string having exist within file
   */
  public static boolean searchStringFromFile(File file,
      String containString, Integer typeSearch) {
    boolean found = false;
    BufferedReader in = null;
    try {
      // Check existing of file
      if (!file.exists()) {
        return found;
      }

      in = new BufferedReader(new FileReader(file.getAbsolutePath()));
      String strLine = "";
      int countLine = 0;
      while ((strLine = in.readLine()) != null) {
        // Skip the first line for search type 2
        boolean ignoreLine =
            typeSearch.equals(2) && countLine == 0;
        if (ignoreLine) {
          countLine++;
          continue;
        }

        // Searching
        if (StringUtils.checkWordExistInText(containString, strLine,
            typeSearch)) {
          found = true;
          break;
        }
        countLine++;
      }
    } catch (Exception e) {
      LOG.error("searchStringFromFile", e);
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception ex) {
          // nothing
        }
      }
    }
    return found;
  }

  /**
   * check if a sting is a valid file location (ex: no invalid character
   * on file name)
   * 
   * @param strFile the string need to validation
   * @return <b> true </b> if the file path is valid, otherwise <b> false
   *         </b>
   */
  public static boolean isValidFileLocation(String strFile) {
    // A path starting with two backslashes is accepted before any canonical check. Other paths
    // must resolve canonically and contain a separator, so a bare "name.txt" is false.
    if (strFile.startsWith("\\\\") && strFile.length() > 2) // UNC path
    {
      return true;
    } else {
      File f = new File(strFile);
      try {
        f.getCanonicalPath();
        if ((strFile.contains("\\")) || (strFile.contains("/"))) {
          return true;
        } else {
          return false;
        }
      } catch (IOException e) {
        return false;
      }
    }
  }

  /**
   * Insert string into file at the position(lineno)
   * 
   * @param fileSource the file path needed to insert
   * @param lineno the line number need to insert
   * @param lineToBeInserted the string content needed to insert
   */
  public static void insertStringInFile(String fileSource, int lineno,
      String lineToBeInserted) {
    File inFile = new File(fileSource);

    // make a new temporary file
    File outFile = new File("temp.tmp");


    FileInputStream fis;
    try {
      fis = new FileInputStream(inFile);
      BufferedReader in = new BufferedReader(new InputStreamReader(fis));

      FileOutputStream fos = new FileOutputStream(outFile);
      PrintWriter out = new PrintWriter(fos);

      String thisLine = "";
      int i = 1;
      while ((thisLine = in.readLine()) != null) {
        // lineno is 1-based, and the new line goes before the existing line with that number. For
        // "a\nb" with lineno 2 the result is "a\nX\nb\n". A lineno below 1 or past the last line
        // inserts nothing.
        if (i == lineno) {
          out.println(lineToBeInserted);
        }
        out.println(thisLine);
        i++;
      }
      out.flush();
      out.close();
      in.close();

      System.gc();
      copyFile(outFile.getAbsolutePath(), inFile.getAbsolutePath());
      if (outFile != null && outFile.exists()) {
        outFile.delete();
      }
    } catch (FileNotFoundException e) {
      LOG.error("insertStringInFile...", e);
    } catch (IOException e) {
      LOG.error("insertStringInFile...", e);
    }

  }

  /**
   * Insert the lines of the source file into the destination file,
   * starting at the given line
   * 
   * @param fileSource test-script file path
   * @param beginLine line number to start inserting at
   * @param tcName test case name
   * @param fileDest destination file path
   */
  public static void replaceTCInTMFile(String fileSource, int beginLine,
      String tcName, String fileDest) {
    int lineInsert = beginLine;
    File source = new File(fileSource);
    FileInputStream fis;
    try {
      fis = new FileInputStream(source);
      BufferedReader in = new BufferedReader(new InputStreamReader(fis));
      String thisLine = "";
      int i = 0;
      while ((thisLine = in.readLine()) != null) {
        // Each source line i goes at beginLine + i, directly after the line inserted before it, so
        // the source order is kept. Each line rewrites the whole destination file once.
        insertStringInFile(fileDest, lineInsert + i, thisLine);
        i++;
      }
      in.close();
    } catch (FileNotFoundException e) {
      LOG.error("replaceTCInTMFile...", e);
    } catch (IOException e) {
      LOG.error("replaceTCInTMFile...", e);
    }

  }

  public static URI getFileURI(String filePath) {
    URI uri = null;
    filePath = filePath.trim();
    // Only strings starting with "http" or a backslash go through URL, and everything else is
    // treated as a local file path. Backslash paths get a "file:" prefix and '#' escaped as %23.
    // Spaces become %20 in both cases.
    if ((filePath.indexOf("http") == 0) || (filePath.indexOf("\\") == 0)) {
      if (filePath.indexOf("\\") == 0) {
        filePath = "file:" + filePath;
        filePath = filePath.replaceAll("#", "%23");
      }
      try {
        filePath = filePath.replaceAll(" ", "%20");
        URL url = new URL(filePath);
        uri = url.toURI();
      } catch (MalformedURLException ex) {
        ex.printStackTrace();
      } catch (URISyntaxException ex) {
        ex.printStackTrace();
      }
    } else {
      File file = new File(filePath);
      uri = file.toURI();
    }
    return uri;
  }

  /**
   * Get directory size
   * 
   * @param dir the input file
   * @return the directory size
   * 
   */
  public static long getDirSize(File dir) {
    long size = 0;
    // A plain file returns its own length. A directory that cannot be listed counts as 0, and
    // subfolders are summed recursively.
    if (dir.isFile()) {
      size = dir.length();
    } else {
      File[] subFiles = dir.listFiles();
      if (subFiles == null) {
        return size;
      }
      for (File file : subFiles) {
        if (file.isFile()) {
          size += file.length();
        } else {
          size += FileUtil.getDirSize(file);
        }
      }
    }
    return size;
  }

  /**
   * Get user home folder with writeable property
   * 
   * @return User home folder. If can NOT find the right folder, return
   *         NULL
   * 
   */
  public static String getUserFolder() {
    // Get the current user's home directory
    File userFolder = null;

    String tempDir = System.getProperty("user.home");
    if (tempDir != null) {
      userFolder = new File(tempDir);
    }

    // user.home is tried first, then USERPROFILE. The result is null when neither is writable.
    if (userFolder == null || !userFolder.canWrite()) {
      tempDir = System.getenv("USERPROFILE");
      if (tempDir != null)
        userFolder = new File(tempDir);

      if (userFolder == null || !userFolder.canWrite())
        return null;
    }

    return userFolder.getAbsolutePath();
  }

  /**
   * convert input path to UNC path
   * 
   * @param path absolute real path
   * @return UNC path. If there is not corresponding path, return input
   *         path
   * 
   */
  public static String convertToUNCPath(String path) {
    if (StringUtils.isBlank(path))
      return "";

    // on non-Windows systems, just fix path, not attempting to convert
    if (!OSUtils.isWindows())
      return fixUNCPath(path);

    // On Windows, a path that already starts with a separator is taken to be UNC and is only
    // normalised. Mapped drive letters are looked up in the NET USE output.
    if (path.startsWith(File.separator)) { // UNC path
      return fixUNCPath(path);
    }

    Process process = null;
    FileOutputStream fos = null;

    try {
      process = Runtime.getRuntime().exec("NET USE");

      // Both output streams are drained on their own threads, so NET USE cannot block on a full
      // pipe while waitFor is waiting.
      StreamGobbler errorGobbler = new StreamGobbler(
          process.getErrorStream(), "ERROR");

      StreamGobbler outputGobbler = new StreamGobbler(
          process.getInputStream(), "OUTPUT", fos);

      // kick them off
      errorGobbler.start();
      outputGobbler.start();
      int exitValue = process.waitFor();
      if (exitValue == 0) {
        // result example: \\server\share
        StringBuilder lines = outputGobbler.getResult();

        String[] components = null;
        // Output format
        // <driver letter> <UNC path> <other info>
        // Eg. Z: \\server.example\share\folder Microsoft Windows Network
        String[] arrLines = lines.toString().split("\n");

        for (String line : arrLines) {
          // The limit of 3 keeps everything after the second field in components[2], including its
          // spaces. For path "Z:\dir", the line "OK Z: \\srv\share Microsoft Windows Network"
          // gives ["OK", "Z:", "\\srv\share Microsoft Windows Network"]. After the trailing label
          // is stripped, the result is "\\srv\share\dir".
          components = line.split("\\s+", 3);
          // Found out the corresponding one
          if (components.length > 2 && path.length() >= 2
              && components[1].equals(path.substring(0, 2))) {
            // REMOVE extra information
            if (components[2].endsWith("Microsoft Windows Network")) {
              int lastIndex = components[2]
                  .lastIndexOf("Microsoft Windows Network");
              components[2] = components[2].substring(0, lastIndex);
            }
            path = path.replace(components[1].trim(),
                components[2].trim());
            return fixUNCPath(path);
          }
        }
      }
    } catch (Exception e) {
      LoggerUtils.getLogger("CommonUtil")
          .error("error in convertToUNCPath function", e);
    } finally {
      if (process != null) {
        process.destroy();
      }
      process = null;

      try {
        if (fos != null) {
          fos.flush();
          fos.close();
        }
      } catch (Exception ex) {
        LoggerUtils
            .getLogger("CommonUtil")
            .error("error in convertToUNCPath function at finally section",
                ex);
      }
    }

    return fixUNCPath(path);
  }

  /**
   * make sure a UNC path starts with a double backslash.
   * 
   * @param path absolute real path
   * @return fixed path
   */
  public static String fixUNCPath(String path) {
    if (path == null || path.isEmpty())
      return "";

    // A single leading backslash is doubled: "\srv\share" becomes "\\srv\share". "\\srv\share" and
    // "C:\x" are returned unchanged.
    if (path.startsWith("\\")
        && !path.startsWith("\\" + "\\")) {
      path = "\\" + path;
    }
    return path;
  }

  /**
   * return folder where controller can store files.
   * 
   * @param controllerFolder folder to store controller
   * @param fileName the file needed to store
   * @return folder
   */
  public static File getControllerFilesFolder(String controllerFolder,
      String fileName) {
    File folder = new File(controllerFolder, fileName);
    // fileName names a folder under controllerFolder, and it is created if missing.
    if (folder != null) {
      haveFolder(folder, "get Controller's file folder");
    }
    return folder;
  }

  /**
   * open .html result file
   * 
   * @param htmlFile the html file to open
   * @throws Exception throw exception
   */
  @SuppressWarnings("deprecation")
  public static void openHTMLFile(File htmlFile) throws Exception {
    if (OSUtils.isWindows()) {
      CoreUtils.openFileLocation(htmlFile.getAbsolutePath());
      return;
    }

    // Otherwise browse
    String url = "file://" + htmlFile.getAbsolutePath();
    FileUtil.browse(CoreUtils.encodeURL(url), "");
  }

  /**
   * Open folder for Windows and Linux using the file location, for
   * other using System browse.
   * 
   * @param folder absolute real path
   * @throws Exception throw exception
   */
  @SuppressWarnings("deprecation")
  public static void openFolder(File folder) throws Exception {
    if (OSUtils.isWindows() || OSUtils.isLinux()) {
      CoreUtils.openFileLocation(folder.getAbsolutePath());
      return;
    }
    // Otherwise, Browse
    String url = "file://" + folder.getAbsolutePath();
    FileUtil.browse(CoreUtils.encodeURL(url), "");
  }

  public static boolean checkSignatureOfTA(FileInputStream fileInput)
      throws IOException {
    boolean result = true;
    byte[] data = new byte[1];
    // This consumes one byte from the caller's stream, and the first byte must equal 0x0f. An
    // empty stream leaves data[0] at 0, which gives false.
    fileInput.read(data, 0, 1);
    if (data[0] != 0x0f) {
      result = false;
    }
    return result;
  }

  /**
   * Select a file in user' filesystem and return its absolute path
   * 
   * @param component A component that is the parent of the file
   *        chooser; if Component is null, the default Frame is used as
   *        the parent
   * @param strDefaultFolderPath strDefaultFolderPath the default folder
   *        path
   * @param currFolderPath the current folder path
   * @param fileSelectionMode the file selection mode
   * @param fileFilters a map filter with key is a description and value
   *        is the extension
   * @return the absolute path of selected file
   * 
   */
  public static String getChoosenPath(Component component,
      String strDefaultFolderPath, String currFolderPath,
      int fileSelectionMode, Map<String, String> fileFilters) {
    String choosenPath = "";

    // Display folder-dialog so user can browse
    JFileChooser fileChooser = new JFileChooser();

    // set SelectionMode
    fileChooser.setFileSelectionMode(fileSelectionMode);

    // add FileNameExtensionFilter to the file chooser
    if (fileFilters != null) {
      for (Map.Entry<String, String> entry : fileFilters.entrySet()) {
        // setFileFilter also adds each filter as a choice, so the last entry in the map's
        // iteration order ends up selected.
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
            entry.getKey(), entry.getValue());
        fileChooser.setFileFilter(filter);
      }
    }

    // remove the accept-all file filter
    if (fileFilters != null && !fileFilters.isEmpty()) {
      fileChooser.setAcceptAllFileFilterUsed(false);
    }

    // Show default last import folder
    if (strDefaultFolderPath != null && !(strDefaultFolderPath.isEmpty())) {
      // Set default current folder
      File defaultFolder = new File(strDefaultFolderPath);

      // check current folder exist in input
      if (currFolderPath != null && !(currFolderPath.isEmpty())) {
        File currFolder = new File(currFolderPath);
        // A current folder that exists wins over the default, but only when a default folder is
        // given at all.
        if (currFolder.exists()) {
          defaultFolder = currFolder;
        }
      }
      fileChooser.setCurrentDirectory(defaultFolder);
    }

    int returnVal = fileChooser.showDialog(component, null);

    // Cancel, close or error leave the result as "".
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File selectedFile = fileChooser.getSelectedFile();
      choosenPath = selectedFile.getAbsolutePath();

    }
    return choosenPath;
  }

  /**
   * Validate the content of desired capabilities json file
   * 
   * @param filePath path to file need get validate
   * @return string
   */

  public static String validateDesiredCapabilitiesFile(String filePath) {
    try {
      ObjectMapper mapper = new ObjectMapper();
      mapper.enable(
          JsonParser.Feature.STRICT_DUPLICATE_DETECTION);
      @SuppressWarnings("unused")
      Map map = mapper.readValue(new File(filePath), Map.class);
      return "ok";
    } catch (JsonProcessingException e) {
      return "JSON file is wrong format";
    } catch (IOException e) {
      return e.getMessage();
    }
  }

  /**
   * Truncate the base name of a path longer than MAX_PATH
   * 
   * @param pathFile path to file or directory has long path name
   * @return the truncated path, or the input path if it is not too long
   * @throws Exception throw exception
   */
  public static String truncateLongPath(String pathFile) throws Exception {
    if (StringUtils.isBlank(pathFile)) {
      return pathFile;
    }
    if (pathFile.length() > MAX_PATH) {
      String fullPath = FilenameUtils.getFullPath(pathFile);
      String baseName = FilenameUtils.getBaseName(pathFile);
      String extensionFile = FilenameUtils
          .getExtension(pathFile);

      // This keeps the rebuilt path at MAX_PATH. For example, a 200-character folder and a "txt"
      // extension leave 245 - 200 - 3 - 1 = 41 characters of base name, and 200 + 41 + 1 + 3 =
      // 245.
      int maxFileName = MAX_PATH
          - fullPath.length() - extensionFile.length() - 1;
      baseName = baseName.substring(0, maxFileName);

      return FilenameUtils.concat(fullPath,
          extensionFile.isEmpty() ? baseName : baseName + "." + extensionFile);
    }
    return pathFile;

  }

  /**
   * Truncate the file name so that the joined path fits MAX_PATH.
   * 
   * @param fullPath full path of file or folder
   * @param fileName name of file or folder need truncate
   * @return the truncated file name
   * @throws Exception throw exception
   */
  public static String truncateFileName(String fullPath, String fileName)
      throws Exception {
    if (StringUtils.isBlank(fullPath) || StringUtils.isBlank(fileName)) {
      return "";
    }
    String longFile = FilenameUtils.concat(fullPath,
        fileName);
    if (longFile.length() > MAX_PATH) {
      String baseName = FilenameUtils.getBaseName(fileName);
      String extensionFile = FilenameUtils
          .getExtension(fileName);

      // This uses the same arithmetic as truncateLongPath, measured against fullPath as passed. A
      // negative budget means not even an empty base name fits, so the method throws rather than
      // call substring with a negative end.
      int maxFileName = MAX_PATH
          - fullPath.length() - extensionFile.length() - 1;
      if (maxFileName < 0) {
        throw new Exception("file name over long path");
      }
      baseName = baseName.substring(0, maxFileName);

      return extensionFile.isEmpty() ? baseName : baseName + "." + extensionFile;
    }
    return fileName;
  }

  /**
   * Find the first line matching a regex
   * 
   * @param path path of the file to search
   * @param regex the regex the line must match
   * @return zero-based index of the line, -1 if not found
   * @throws Exception throw exception
   */
  public static int findLine(Path path, String regex) throws Exception {
    int foundIndex = -1;
    try (BufferedReader reader = Files.newBufferedReader(path);) {
      // An empty file is not ready, so it gives -1. matches needs the whole line to match: "foo"
      // does not find "foo bar", but ".*foo.*" does.
      if (reader.ready()) {
        String line = null;
        int index = 0;
        do {
          line = reader.readLine();
          if (line == null) {
            break;
          }
          if (line.matches(regex)) {
            foundIndex = index;
            break;
          }
          index++;
        } while (line != null);
      }
    }
    return foundIndex;
  }

}
