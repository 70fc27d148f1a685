/*
 * Builds, edits, reads and checks zip archives and computes CRC32 checksums and deflate output for
 * files, strings and byte arrays. Entry-level edits work by extraction rather than in place:
 * deleteZipEntries and addAnEntryToZipFile unpack the archive into a uniquely named temporary
 * folder beside it, change the files there, rebuild the archive with zipFolder into a second
 * temporary folder, then copy it over the original. Every extraction goes through
 * resolveEntryFile, so no entry is written outside its target folder. Most public methods log
 * failures and report them through a return value.
 */
package com.dralevel.ta.core.utils.compress;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CompressUtils {

	private static final Logger LOG = LoggerUtils.getLogger(CompressUtils.class);

	private static final int BUFFER = 2048;

	/**
	 * Modes accepted by askForZipFileName; any other value leaves the parsed time as it is, apart
	 * from the dropped milliseconds.
	 */
	public final static int MODE_DAILY = 0;
	public final static int MODE_WEEKLY = 1;

	/**
	 * Each file becomes one top-level entry named by its bare file name; null and missing files
	 * are skipped. Two files with the same name in different folders make putNextEntry throw a
	 * duplicate-entry ZipException. The method then returns false, and the archive written so far
	 * is left in place.
	 */
	public static boolean zipListOfFiles(List<File> entryFiles, String zipFilePath) {
		boolean bRet = true;
		final int BUFFER = 1000;

		byte data[] = new byte[BUFFER];
		int count;

		try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilePath)))) {

			for (File entryFile : entryFiles) {
				if (entryFile == null || !entryFile.exists()) {
					continue;
				}

				try (BufferedInputStream origin = new BufferedInputStream(new FileInputStream(entryFile));) {
					ZipEntry entry = new ZipEntry(entryFile.getName());
					out.putNextEntry(entry);

					while ((count = origin.read(data, 0, BUFFER)) != -1) {
						out.write(data, 0, count);
					}

					out.closeEntry();
				}

			}

		} catch (Exception e) {
			LOG.error("zipListOfFiles...", e);

			bRet = false;

		}
		return bRet;

	}

	/**
	 * Any failure is logged and not thrown, so callers cannot tell whether the entries were
	 * removed. The finally block removes both temporary folders on every path after they have been
	 * created.
	 */
	public static void deleteZipEntries(String zipFilePath, List<String> entryNames) {
		File inputFile = null;
		File outputFile = null;
		File tempFile = null;
		File tempFolder1 = null;
		File tempFolder2 = null;

		try {
			inputFile = new File(zipFilePath);

			// A missing archive or an empty or null name list returns before any temporary folder
			// is made, so the finally block sees null folders and deletes nothing.
			if (!inputFile.exists() || (entryNames == null || entryNames.size() == 0)) {
				return;
			}

			tempFolder1 = new File(inputFile.getParent(), CoreUtils.uniqueid());
			tempFolder1.mkdirs();

			tempFolder2 = new File(inputFile.getParent(), CoreUtils.uniqueid());
			tempFolder2.mkdirs();

			extractArchive(inputFile, tempFolder1.getAbsolutePath());

			for (String entryName : entryNames) {
				if (entryName != null) {
					tempFile = new File(tempFolder1.getAbsolutePath(), entryName);
					// An entry name can be a nested path such as "dir/a.txt". File.delete removes
					// only files and empty directories, so a name that points to a folder with
					// content is left in place.
					tempFile.delete();
				}
			}

			outputFile = new File(tempFolder2, inputFile.getName());
			// What is left of the extracted folder, sub-folders included, is zipped again.
			File[] files = tempFolder1.listFiles();

			// The original archive is replaced only once the rebuilt one has been written; when every
			// entry was removed, no files remain and the archive is deleted, not recreated.
			if (files != null && files.length > 0) {
				zipFolder(tempFolder1, outputFile);
				FileUtil.copyFileToFile(outputFile, inputFile);
			} else {
				inputFile.delete();
			}

			FileUtil.deleteDir(tempFolder1);
			FileUtil.deleteDir(tempFolder2);

		} catch (Exception e) {
			LOG.error("Utilities.deleteZipEntry", e);
		} finally {
			if (tempFolder1 != null) {
				FileUtil.deleteDir(tempFolder1);
			}

			if (tempFolder2 != null) {
				FileUtil.deleteDir(tempFolder2);
			}
		}
	}

	/**
	 * Wraps the single name in a list, so a null name reaches the loop in deleteZipEntries and is
	 * skipped there.
	 */
	public static void deleteZipEntry(String zipFilePath, String entryName) {
		List<String> names = new ArrayList<String>();
		names.add(entryName);

		deleteZipEntries(zipFilePath, names);
	}

	public static boolean zipListOfFiles(File[] entryFiles, String zipFilePath) {
		List<File> listFiles = new ArrayList<File>();

		for (File file : entryFiles) {
			listFiles.add(file);
		}

		return zipListOfFiles(listFiles, zipFilePath);
	}

	/**
	 * Returns false when the source file is missing, the entry name is null, or any step throws.
	 * If the archive does not exist yet, nothing is extracted, and a new archive holding only this
	 * entry is created. An entry with an existing name overwrites the extracted copy, so the
	 * rebuilt archive holds the new content once.
	 */
	public static boolean addAnEntryToZipFile(String zipFilePath, String entryName, String entryFilePath) {
		File inputFile = null;
		File tempFile = null;
		File outputFile = null;
		File tempFolder1 = null;
		File tempFolder2 = null;

		try {
			inputFile = new File(zipFilePath);
			tempFile = new File(entryFilePath);

			if (!tempFile.exists() || entryName == null) {
				return false;
			}

			tempFolder1 = new File(inputFile.getParent(), CoreUtils.uniqueid());
			tempFolder1.mkdirs();

			tempFolder2 = new File(inputFile.getParent(), CoreUtils.uniqueid());
			tempFolder2.mkdirs();

			if (inputFile.exists()) {
				extractArchive(inputFile, tempFolder1.getAbsolutePath());
			}

			FileUtil.copyFileToFile(tempFile, new File(tempFolder1.getAbsolutePath(), entryName));

			outputFile = new File(tempFolder2, inputFile.getName());

			// The original is replaced only after the new archive, sub-folders included, has been
			// written; a failure throws and gives false.
			zipFolder(tempFolder1, outputFile);
			inputFile.delete();
			FileUtil.copyFileToFile(outputFile, inputFile);

			FileUtil.deleteDir(tempFolder1);
			FileUtil.deleteDir(tempFolder2);

		} catch (Exception e) {
			LOG.error("Utilities.deleteZipEntry", e);
			return false;
		} finally {
			if (tempFolder1 != null) {
				FileUtil.deleteDir(tempFolder1);
			}

			if (tempFolder2 != null) {
				FileUtil.deleteDir(tempFolder2);
			}
		}

		return true;
	}

	/**
	 * Check input file is zip file or not
	 * 
	 * @param filePath
	 *            full path of zip file
	 * @return String : blank if the file is a valid zip file, otherwise an
	 *         error message
	 */
	public static String validateZipFile(String filePath) {
		// Reads every entry header to the end of the stream. Any exception, including a missing
		// file or a corrupt header, is reported as the path-error message instead of the format
		// message.
		try (ZipInputStream zipInput = new ZipInputStream(new BufferedInputStream(new FileInputStream(filePath)));) {
			while ((zipInput.getNextEntry()) != null) {
			}

			// A nonzero available() after the last entry is taken to mean the stream is not a
			// well-formed archive.
			if (zipInput.available() != 0) {
				return Resource.getString("IMPORT_ERR_INPUT_FILE_WRONG_FORMAT");
			}

		} catch (Exception e) {
			LOG.error("validateZipFile", e);
			return Resource.getString("IMPORT_ERR_PATH_ERROR");
		}

		return "";
	}

	/**
	 * Zip a file
	 * 
	 * @param input
	 *            input file
	 * @param output
	 *            output zip file
	 * @param name
	 *            entry name of the zip file
	 * @return true when the zip file has been written
	 */
	public static boolean zipFile(File input, File output, String name) {
		// The output file is created or truncated before the input is opened, so a missing input
		// still leaves an empty file at output and returns false.
		try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(output)))) {
			try (BufferedInputStream origin = new BufferedInputStream(new FileInputStream(input));) {
				final int BUFFER = 1000;
				byte data[] = new byte[BUFFER];
				int count;

				ZipEntry entry = new ZipEntry(name);
				out.putNextEntry(entry);

				while ((count = origin.read(data, 0, BUFFER)) != -1) {
					out.write(data, 0, count);
				}

				out.closeEntry();
			}

		} catch (Exception e) {
			LOG.error("zipFile...", e);
			return false;
		}
		return true;
	}

	/**
	 * Zip folder to create a zip file any existing file will be replaced
	 * 
	 * @param inFolder
	 * @param output
	 * @param ignoreFiles
	 *            List of file name to be ignored
	 */
	public static void zipFolder(File inFolder, File output, String... ignoreFiles) throws Exception {
		if (inFolder == null || !inFolder.exists()) {
			return;
		}

		try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(output)))) {

			// This check is always true here; the recursion starts with an empty relative path, so
			// top-level files get bare names.
			if (inFolder != null && out != null) {
				zipFolder(inFolder, out, "", ignoreFiles);
				out.flush();
			}

		} catch (IOException e) {
			throw e;

		}
	}

	/**
	 * Zip folder to a ZipOutputStream if ignoreFiles is not null, those files
	 * will be ignored in zipping
	 * 
	 * @param inFolder
	 * @param out
	 * @param relativePath
	 * @param ignoreFiles
	 *            List of file name to be ignored
	 * @throws IOException
	 */
	private static void zipFolder(File inFolder, ZipOutputStream out, String relativePath, String... ignoreFiles)
			throws IOException {
		// Entry names join folder names with "/", not File.separator. For example, file b.txt in
		// sub-folder x of the root becomes entry "x/b.txt", whatever the platform separator is.
		if (inFolder == null || !inFolder.exists()) {
			return;
		}

		final int BUFFER = 1000;
		byte data[] = new byte[BUFFER];
		String relativePathName = null;
		File[] files = inFolder.listFiles();
		// Arrays.asList never returns null, so the null test on ignoreList below always passes.
		List<String> ignoreList = Arrays.asList(ignoreFiles);

		// listFiles returns null when the path is not a readable directory; this code expects a
		// directory.
		if (files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				if (ignoreList != null && ignoreList.contains(files[i].getName())) {
					continue;
				}

				if (relativePath == null || relativePath.trim().equals("")) {
					relativePathName = files[i].getName();
				} else {
					relativePathName = relativePath + "/" + files[i].getName();
				}

				if (files[i].isDirectory()) {
					zipFolder(files[i], out, relativePathName, ignoreFiles);
				} else {
					try (InputStream in = new BufferedInputStream(
							new FileInputStream(files[i].getAbsolutePath()));) {
						int count;

						out.putNextEntry(new ZipEntry(relativePathName));
						while ((count = in.read(data, 0, BUFFER)) != -1) {
							out.write(data, 0, count);
						}
						out.closeEntry();
					}
				}
			}

		} else {
			// add empty folder to zip stream
			out.putNextEntry(new ZipEntry(relativePath + "/"));
			out.closeEntry();
		}
	}

	/**
	 * Unzip a zip file
	 * 
	 * @param input
	 *            input zip file
	 * @param output
	 *            folder for input file to be extracted
	 */
	public static void extractArchive(File input, String output) throws Exception {
		extractArchive(input, output, false);
	}

	/**
	 * With bAppend true, each file entry is appended to any existing file at its path instead of
	 * replacing it. Directory entries are created as folders. Any exception, including an entry
	 * path that leaves the target folder, is rethrown, so files already extracted stay on disk.
	 */
	public static void extractArchive(File input, String output, boolean bAppend) throws Exception {
		int count;
		final int BUFFER = 2048;
		byte data[] = new byte[BUFFER];

		try (ZipInputStream zipInput = new ZipInputStream(new BufferedInputStream(new FileInputStream(input)));) {
			ZipEntry entry = null;

			while ((entry = zipInput.getNextEntry()) != null) {

				if (entry.isDirectory()) {
					FileUtil.createFile(resolveEntryFile(output, entry.getName()), true);

				} else {
					File fileOuput;
					if (output != null) {
						fileOuput = FileUtil.createFile(resolveEntryFile(output, entry.getName()), false);
					} else {
						fileOuput = FileUtil.createFile(resolveEntryFile(null, entry.getName()), false);
					}

					try (OutputStream dest = new BufferedOutputStream(new FileOutputStream(fileOuput, bAppend));) {
						while ((count = zipInput.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, count);
						}
					} catch (Exception e) {
						throw e;
					}

				}
			}

			// Trailing data after the last entry is reported as an IllegalArgumentException with
			// no message.
			if (zipInput.available() != 0) {
				throw new IllegalArgumentException();
			}

		} catch (Exception e) {
			throw e;

		}
	}

	/**
	 * Unzip a zip stream; the input stream is closed afterwards
	 * 
	 * @param input
	 *            stream of the zip file
	 * @param output
	 *            folder for input file to be extracted
	 */
	public static void extractArchive(FileInputStream input, String output) throws Exception {
		int count;
		final int BUFFER = 2048;
		byte data[] = new byte[BUFFER];

		ZipEntry entry;

		try (FileInputStream fi = input; ZipInputStream zipInput = new ZipInputStream(new BufferedInputStream(fi));) {
			while ((entry = zipInput.getNextEntry()) != null) {

				if (entry.isDirectory()) {
					FileUtil.createFile(resolveEntryFile(output, entry.getName()), true);

				} else {
					File fileOuput = null;
					if (output != null) {
						fileOuput = FileUtil.createFile(resolveEntryFile(output, entry.getName()), false);
					} else {
						fileOuput = FileUtil.createFile(resolveEntryFile(null, entry.getName()), false);
					}
					try (OutputStream dest = new BufferedOutputStream(new FileOutputStream(fileOuput, false));) {
						while ((count = zipInput.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, count);
						}
					}

				}
			}
		}

	}

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved before the check. For
	 * example, an entry "../x.txt" under output "/data/t" resolves to "/data/x.txt". That path
	 * does not start with "/data/t/", so the method throws. A null output makes both paths resolve
	 * against the working directory.
	 */
	private static File resolveEntryFile(String output, String entryName) throws IOException {
		File target = new File(output, entryName);
		String basePath = new File(output, "").getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// Adding the separator stops a sibling such as "/data/t2/f" from passing as inside
		// "/data/t".
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
			throw new IOException("Zip entry is outside of the target folder: " + entryName);
		}
		return target;
	}

	/**
	 * Copies only the first entry's content into outFile; any later entries are ignored. Returns
	 * false after logging if either file cannot be opened or reading fails.
	 */
	public static boolean unZipFile(File zippedFile, File outFile) {
		boolean bRet = true;

		try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zippedFile)));) {
			try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile))) {
				in.getNextEntry();

				byte buf[] = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);

				}

				in.closeEntry();
			}

		} catch (Exception e) {
			LOG.error(String.format("unZipFile(In '%s', Out '%s')", (zippedFile != null) ? zippedFile.getAbsolutePath() : null,
					(outFile != null) ? outFile.getAbsolutePath() : null), e);

			bRet = false;
		}

		return bRet;
	}

	/**
	 * Returns null when the archive is missing, "" when no matching entry has at least three
	 * tab-separated fields, and otherwise the trimmed second field. For example, "a\t repo1 \tb"
	 * gives "repo1". Errors are logged and give the value found so far.
	 */
	public static String getRepoName(File zipFile, String EXPORT_INFOR) {
		String repoName = "";

		ZipFile zf = null;
		try {
			if (!zipFile.exists()) {
				return null;
			}

			zf = new ZipFile(zipFile);

			for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
				ZipEntry ze = (ZipEntry) entries.nextElement();

				String entryName = ze.getName();
				if (entryName != null && entryName.equals(EXPORT_INFOR)) {
					// The entry stream is not closed directly; closing the ZipFile in the finally
					// block closes it.
					InputStream in = zf.getInputStream(ze);

					String[] data = FileUtil.readStringFromInputStream(in).split("\t");
					if (data.length >= 3) {
						repoName = data[1].trim();
						break;
					}
				}
			}
		} catch (Exception e) {
			LOG.error("getRepoName...", e);
		} finally {
			try {
				if (zf != null) {
					zf.close();
					zf = null;
				}
			} catch (IOException e) {

			}
		}

		return repoName;
	}

	/**
	 * Reads the whole file through the checksum stream, then returns the unsigned 32-bit CRC as
	 * decimal text. Returns null after logging if the file cannot be read.
	 */
	public static String getCRC32(File file) {
		int SIZE = 1024;
		byte tempBuf[] = null;

		try (CheckedInputStream cis = new CheckedInputStream(new BufferedInputStream(new FileInputStream(file)),
				new CRC32());) {
			tempBuf = new byte[SIZE];
			while (cis.read(tempBuf) >= 0) {
			}

			long checksum = cis.getChecksum().getValue();

			return String.valueOf(checksum);

		} catch (IOException e) {
			LOG.error("getting checksum", e);
		}

		return null;
	}

	public static String getCRC32(String content) {
		// getBytes() without a charset uses the platform default, so the same text can give
		// different checksums on systems with different default encodings.
		byte[] bytes = content.getBytes();
		Checksum checksum = new CRC32();

		checksum.update(bytes, 0, bytes.length);

		return String.valueOf(checksum.getValue());
	}

	public static String getCRC32(byte[] bytes) {
		Checksum checksum = new CRC32();

		checksum.update(bytes, 0, bytes.length);

		return String.valueOf(checksum.getValue());
	}

	/**
	 * Uses the deflate format with the zlib wrapper at the highest compression level, not the zip
	 * file layout. The output buffer starts at the input length because the compressed size is
	 * unknown. The loop drains the deflater in 1024-byte steps until finish() has been fully
	 * processed.
	 */
	public static final byte[] zip(byte[] input) {
		byte[] output = null;
		Deflater compressor = new Deflater();

		compressor.setLevel(Deflater.BEST_COMPRESSION);
		compressor.setInput(input);
		compressor.finish();

		try (ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length)) {
			byte[] buf = new byte[1024];

			while (!compressor.finished()) {
				int count = compressor.deflate(buf);
				bos.write(buf, 0, count);
			}
			output = bos.toByteArray();

		} catch (IOException e) {
			LOG.error("zip", e);
		}

		return output;
	}

	/**
	 * Encodes as UTF-8 before deflating. Null is returned only if that charset were unsupported,
	 * which every Java platform provides.
	 */
	public static final byte[] zip(String inputString) {
		try {
			byte[] input = inputString.getBytes("UTF-8");

			return zip(input);

		} catch (UnsupportedEncodingException e) {
			LOG.error("zip(String inputString) cause by", e);
		}

		return null;
	}

	/**
	 * Joins the parts with underscores after a leading "E"; for example, ("3", "15", "7") gives
	 * "E3_15_7".
	 */
	public static String generateStorageEntryName(String entity_type_id, String entity_id, String storage_id) {
		return "E" + entity_type_id + "_" + entity_id + "_" + storage_id;
	}

	/**
	 * Parses text such as "... 14:05:09.250" and formats the result with dashes in the time,
	 * prefixed with "TA". In daily mode the time becomes 00-00-00.
	 */
	public static String askForZipFileName(String datetime, int mode) throws ParseException {
		SimpleDateFormat dateFormat = DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		SimpleDateFormat dateFormat2 = DateUtils.getDateFormat("yyyy-MM-dd HH-mm-ss");

		Date d = dateFormat.parse(datetime);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		switch (mode) {
		case CompressUtils.MODE_DAILY:
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			break;
		case CompressUtils.MODE_WEEKLY:
			int dayInWeek = cal.get(Calendar.DAY_OF_WEEK);
			int dayInYear = cal.get(Calendar.DAY_OF_YEAR);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting dayInWeek - 1 moves back to
			// the Sunday that starts the week. For example, a Wednesday (4) on day 100 of the year
			// becomes day 97. The default lenient Calendar carries a result of zero or less into
			// the previous year.
			cal.set(Calendar.DAY_OF_YEAR, (dayInYear - Math.abs(dayInWeek - 1)));
			break;
		}

		String fileName = "TA" + dateFormat2.format(cal.getTime());

		return fileName;

	}

	/**
	 * Convert a negative java long number in the int range to the positive
	 * check sum CRC32.
	 * 
	 * @param negativeCRC32Number A negative java long number within the int range
	 * @return The positive number with the same 32 bits, or the input itself if
	 *         it is not a negative number within the int range
	 */
	public static long convertToPositiveCheckSumCRC32(long negativeCRC32Number) {
		// Only values from -2^31 to -1 are converted. For example, -1 becomes the hex string
		// "ffffffff", which parses to 4294967295, the same 32 bits read as unsigned.
		if (negativeCRC32Number < 0 && negativeCRC32Number >= Integer.MIN_VALUE) {
			try {
				//JAVA Integer is smaller JAVA long
				String hexString = Integer.toHexString((int) negativeCRC32Number);
				return Long.parseLong(hexString, 16);
			} catch (Exception e) {
				LOG.error("convertToPositiveCheckSumCRC32 : " + negativeCRC32Number , e);
			}		
		}
		return negativeCRC32Number;
	}

	/**
	 * Sums the uncompressed sizes recorded for every entry. On an error the sum reached so far is
	 * returned, which is 0 if the archive cannot be opened.
	 */
	public static long getRealZipSize(File zipFile) {
		long uncompressedSize = 0;
		try (ZipFile zipF = new ZipFile(zipFile)) {
			Enumeration<? extends ZipEntry> enumeration = zipF.entries();
			while (enumeration.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
				uncompressedSize += zipEntry.getSize();
			}
			
		} catch (Exception e) {
			LOG.error("getRealZipSize", e);
		}
		return uncompressedSize;
	}
	
	/**
	 * The extension is appended as given, so it needs its own dot. For example, name "report" with
	 * ".csv" gives report.zip holding entry report.csv.
	 */
	public static File zipFileAndDeleteOrigin(File origin, String name, String fileExtesion, File output) {
		if(FileUtil.checkExist(origin)) {
			String zipFileName = name + ".zip";
			String zipEntryName = name + fileExtesion;
			File zipFile = new File(output, zipFileName);
			// The origin is removed only once the zip has been written; otherwise null is returned.
			if (zipFile(origin, zipFile, zipEntryName)) {
				FileUtil.deleteFile(origin);
				return zipFile;
			}
		}
		return null;
	}
}
