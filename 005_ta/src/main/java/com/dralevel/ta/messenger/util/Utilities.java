/*
 * Static helpers with no shared state. They turn strings into nullable Integer or Boolean values
 * and compress byte arrays with the zlib Deflater. unzipBinary inflates that output again, and
 * unzipString decodes it as UTF-8. Other helpers write and read a single-entry ZIP file, find the
 * n-th occurrence of a substring, pick a writable user folder, sleep without throwing, and write a
 * string to a file as UTF-8.
 */
package com.dralevel.ta.messenger.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Utilities
{
	/**
	 * Returns null instead of throwing, so callers must check before unboxing; e.g. "42" gives 42,
	 * while null, "" or "4x" give null.
	 */
	public static Integer toInteger(String value) 
	{
		if(value == null)
			return null;
		
		Integer result = null;
		
		try 
		{
			result = Integer.valueOf(value);
		}
        catch (NumberFormatException e) 
		{
			return null;
		}
		
		return result;
	}
	
	/**
	 * Boolean.valueOf gives TRUE only for "true" in any letter case and FALSE for all other text,
	 * e.g. "yes" gives FALSE; null input gives null.
	 */
	public static Boolean toBoolean(String value) 
	{
		if(value == null) {
			return null;
		}
		
		Boolean result = null;
		
		try 
		{
			result = Boolean.valueOf(value);
		}
        catch (NumberFormatException e) 
		{
			return null;
		}
		
		return result;
	}
	
	//compress
    public static final byte[] zip(byte[] val)
    {
        Deflater compressor = new Deflater();
        compressor.setLevel(Deflater.BEST_COMPRESSION);

        //give the compressor the data to compress
        compressor.setInput(val);
        // finish() must be called before the loop, otherwise finished() would not turn true and
        // the loop would not end.
        compressor.finish();

        //create an expandable byte array to hold the compressed data.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(val.length);

        //compress the data
        byte[] buf = new byte[1024];

        // Each deflate call fills at most the 1024 bytes of buf; the loop drains until the whole
        // stream, trailer included, is in bos.
        while (!compressor.finished())
        {
            int count = compressor.deflate(buf);
            bos.write(buf, 0, count);
        }

        try
        {
            // Closing a ByteArrayOutputStream leaves its contents intact, so toByteArray still
            // returns every written byte.
            bos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return bos.toByteArray();
    }
    
    /**
     * Returns the index of the n-th occurrence of findStr, counting from 1. For example, with
     * "a,b,c", "," and n 2, the first pass finds 1, the second searches from 2 and finds 3, so 3
     * is returned. Null or empty str gives -1 and null or empty findStr gives 0. An n below 1
     * skips the loop and returns the starting -1.
     */
    public static int indexNof(String str, String findStr, int n)
	{
		if(null == str || str.length() == 0)
		{
			return -1;
		}
	
		if(findStr == null || findStr.length() == 0)
		{
			return 0;
		}
	
		int pos = -1;
		for(int i = 1; i <= n; i++)
		{
			// Searching from pos + 1 lets matches overlap: in "aaa" with "aa", n 2 finds 0 and
			// then 1.
			pos = str.indexOf(findStr, pos + 1);
			// Fewer than n occurrences give -1 rather than the last match found.
			if(pos < 0) return -1;
		}
	
		return pos;
	}
	
	//decompress
    /**
     * Decompresses the data and decodes it as a UTF-8 string.
     *
     * @param val compressed data
     * @return the decoded string, or null if val is null
     */
    public static final String unzipString(byte[] val) throws Exception
    {
    	if(val == null)
		{
			return null;
		}
    
        // The data is inflated completely before decoding, so a multi-byte character split across
        // inflate buffers is still decoded whole.
        byte[] result = unzipBinary(val);
        return new String(result, 0, result.length, "UTF-8");
    }

    public static final byte[] unzipBinary(byte[] val) throws Exception
    {
        //Decompressor
        Inflater decompressor = new Inflater();

        decompressor.setInput(val);

        //inflate data
        ByteArrayOutputStream bos = new ByteArrayOutputStream(val.length);

        byte[] buf = new byte[1024];

        // Integer.MAX_VALUE only makes the first loop test pass; any nonzero start would do.
        int count = Integer.MAX_VALUE;

        // The loop also stops when inflate yields no bytes, as when input runs out or a dictionary
        // is needed; the bytes inflated so far are then returned.
        while (!decompressor.finished() && count != 0)
        {
            count = decompressor.inflate(buf);
            bos.write(buf, 0, count);
        }

        bos.close();
        // end() frees the native zlib memory held by the Inflater.
        decompressor.end();

        return bos.toByteArray();
    }
    
    /**
     * Copies only the first entry of zippedFile into outFile and ignores later entries. With no
     * entries, getNextEntry returns null and read returns -1, so outFile is created empty.
     */
    public static void unZipFile(File zippedFile, File outFile) throws Exception
    {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zippedFile));
        //Single File
        OutputStream out = new FileOutputStream(outFile);

        //move to the first entry of the zip stream
        in.getNextEntry();

        byte[] buf = new byte[1024];
        int len;

        while ((len = in.read(buf)) > 0)
        {
            out.write(buf, 0, len);
        }

        out.close();

        in.closeEntry();

        in.close();
    }

    /**
     * Description: Zips the file at filepath into outFile as a single entry
     *
     * @param filepath
     * @param outFile
     * @throws Exception
     */
    public static void zipFile(String filepath, File outFile) throws Exception
    {
        byte[] buf = new byte[1024];
        ZipOutputStream out = null;
        BufferedOutputStream buffOut = null;
        FileOutputStream fileOut = null;

        BufferedInputStream fis = null;
        FileInputStream fileIn = null;

        try
        {
            // Create the ZIP file
            fileOut = new FileOutputStream(outFile);
            buffOut = new BufferedOutputStream(fileOut);
            // Streams are layered file, buffer, zip; closing out in the finally block also flushes
            // and closes the two beneath it.
            out = new ZipOutputStream(buffOut);

            // OPEN File for reading
            fileIn = new FileInputStream(filepath);
            fis = new BufferedInputStream(fileIn);

            // Compress the stream data			
            out.putNextEntry(new ZipEntry(outFile.getName() + ".dat"));
            // The entry is named after outFile plus ".dat", not after the source file; unZipFile
            // ignores entry names and reads the first entry.
            int len;
            while ((len = fis.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }

            out.closeEntry();
        }
        finally
        {
            // Each close sits in its own try, so a failure, or a stream still null after an early
            // exception, does not stop the other closes; an exception from the main block still
            // propagates.
            try
            {
                out.close();
            }
            catch (Exception ex)
            {
            }
            try
            {
                buffOut.close();
            }
            catch (Exception ex)
            {
            }
            try
            {
                fileOut.close();
            }
            catch (Exception ex)
            {
            }
            try
            {
                fis.close();
            }
            catch (Exception ex)
            {
            }
            try
            {
                fileIn.close();
            }
            catch (Exception ex)
            {
            }
        }
    }
    
    /**
	 * This method will get user folder of current logged in the system.
	 */
	public static String getUserFolder()
	{
		// Uses user.home first and tries USERPROFILE only when home is unset or not writable; null
		// means neither gave a writable folder.
		File userFolder = null;
		
		//try 1 - for unix system with home
		String tempDir = System.getProperty("user.home");
		if(tempDir != null)
		{
			userFolder = new File(tempDir);
		}

		if(userFolder == null || !userFolder.canWrite())
		{
			//try 2 - windows
			tempDir = System.getenv("USERPROFILE");
			if(tempDir != null)
			{
				// If USERPROFILE is unset, userFolder still holds the unwritable home folder, so
				// the next check fails and null is returned.
				userFolder = new File (tempDir);
			}
				
			if(userFolder == null || !userFolder.canWrite())
			{
				return null;
			}
		}
		
		return userFolder.getAbsolutePath();
	}
	
	//sleeps for the given time, ignoring interruption
	public static void sleep(long milisecond)
	{
		// InterruptedException is swallowed along with all others, which clears the thread's
		// interrupt status; the call can return before the full time has passed.
		try
		{
			Thread.sleep(milisecond);
		}
		catch(Exception ex)
		{
			
		}
	}
	
	/**
	 * Overwrites file with content encoded as UTF-8 and returns true. It returns false if opening,
	 * encoding or writing throws, which includes a null content failing inside write.
	 */
	public static boolean writeFile(File file, String content) {
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter fWriter = null;
		try {
			fos = new FileOutputStream(file);
			osw = new OutputStreamWriter(fos, "UTF-8");
			fWriter = new BufferedWriter(osw);
			fWriter.write(content);
			fWriter.flush();
			// Closing fWriter also closes osw and fos beneath it; the finally block closes them
			// again and ignores any IOException.
			fWriter.close();
		} catch (Exception ex) {
			return false;
		} finally {
			try {
				if (fos != null) {
					fos.close();
					fos = null;
				}
				
				if (osw != null) {
					osw.close();
					osw = null;
				}
				
				if (fWriter != null) {
					fWriter.close();
					fWriter = null;
				}
			} catch (IOException e) {
				// do nothing
			}
		}
		
		return true;
	}
}
