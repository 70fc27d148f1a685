/*
 * A plain mutable holder for the file-system locations of one picture check run: three File
 * references and three strings, each with an unchecked getter and setter. Every field starts null
 * until set. CPTestModuleModel owns one instance, fills it from its constructor, and builds its
 * picture and baseline folder paths from the result folder.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.File;

public class CPPhysicalData
{
    private File pictureCheckDataFile;
    /**
     * When CPTestModuleModel fills this, it is the parent directory of resultDetail, and its
     * picture and baseline folders are built beneath it.
     */
    private File resultFolder;
    private File resultDetail;

    private String sharedResultLocation;
    private String extractLocation;
    private String metadata;

    public File getResultDetail()
    {
        return resultDetail;
    }

    public void setResultDetail( File resultDetail )
    {
        this.resultDetail = resultDetail;
    }

    public File getPictureCheckDataFile()
    {
        return pictureCheckDataFile;
    }

    public void setPictureCheckDataFile( File pictureCheckDataFile )
    {
        this.pictureCheckDataFile = pictureCheckDataFile;
    }

    public File getResultFolder()
    {
        return resultFolder;
    }

    public void setResultFolder( File resultFolder )
    {
        this.resultFolder = resultFolder;
    }

    public String getSharedResultLocation()
    {
        return sharedResultLocation;
    }

    public void setSharedResultLocation( String sharedResultLocation )
    {
        this.sharedResultLocation = sharedResultLocation;
    }

    public String getExtractLocation()
    {
        return extractLocation;
    }

    public void setExtractLocation( String extractLocation )
    {
        this.extractLocation = extractLocation;
    }

    public String getMetadata()
    {
        return metadata;
    }

    public void setMetadata( String metadata )
    {
        this.metadata = metadata;
    }
}
