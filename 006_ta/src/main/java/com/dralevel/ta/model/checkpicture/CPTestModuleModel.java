/*
 * Test-module node of the picture check model, keeping its file locations in a CPPhysicalData it
 * creates and delegates to. The four-argument constructor requires the result detail file to exist
 * and throws FileNotFoundException otherwise. It then takes that file's parent as the result
 * folder, and records the picture check data file only if it exists. The picture and baseline
 * folder getters derive paths from the result folder and return null while it is unset.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.File;
import java.io.FileNotFoundException;

public class CPTestModuleModel extends CPModel
{
    //<editor-fold desc="Variables">
    private static final long serialVersionUID = 8423520861182484875L;

    private CPPhysicalData cpPhysicalData;
    /**
     * Kept apart from the parent passed to the superclass; it stays null until setHiddenParent is
     * called.
     */
    private CPModel hiddenParent = null;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public CPTestModuleModel( CPModel parentModel, String runID ) throws FileNotFoundException
    {
        super( parentModel );
        // This constructor leaves every location null, so both folder getters return null until
        // setResultFolder or setCpPhysicalData supplies a folder.
        cpPhysicalData = new CPPhysicalData();
        setId( runID );
    }

    public CPTestModuleModel( CPModel parentModel, String runID, String pathDetailResult, String pathPicCheckData )
            throws FileNotFoundException
    {
        super( parentModel );
        // The holder must exist before initFileHandlers runs, because that method writes into it.
        cpPhysicalData = new CPPhysicalData();
        setId( runID );
        initFileHandlers( runID, pathDetailResult, pathPicCheckData );
    }

    private void initFileHandlers( String runID, String pathDetailResult, String pathPicCheckData )
            throws FileNotFoundException
    {
        File resultDetailFile = new File( pathDetailResult );
        // The picture check data path is examined only after the result detail file is found; a
        // missing data file is tolerated and leaves that field null.
        if ( resultDetailFile.exists() )
        {
            cpPhysicalData.setResultDetail( resultDetailFile );
            // getParentFile returns null for a bare name such as "detail.dat", which leaves the
            // result folder null and makes both folder getters return null.
            cpPhysicalData.setResultFolder( resultDetailFile.getParentFile() );
            File pictureCheckData = new File( pathPicCheckData );
            if ( pictureCheckData.exists() )
            {
                cpPhysicalData.setPictureCheckDataFile( pictureCheckData );
            }
        }
        else
        {
            // The exception message is the path that was not found.
            throw new FileNotFoundException( pathDetailResult );
        }
    }
    //</editor-fold>

    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }

    public boolean updateResult()
    {
        return false;
    }

    @Override
    public CPModelType getType()
    {
        return CPModelType.CP_TESTMODULE;
    }

    //<editor-fold desc="Getter/Setter">
    public File getPictureCheckDataFile()
    {
        return cpPhysicalData.getPictureCheckDataFile();
    }

    public File getResultDetail()
    {
        return cpPhysicalData.getResultDetail();
    }

    public void setResultDetail( File resultDetail )
    {
        cpPhysicalData.setResultDetail( resultDetail );
    }

    public void setPictureCheckDataFile( File pictureCheckDataFile )
    {
        cpPhysicalData.setPictureCheckDataFile( pictureCheckDataFile );
    }

    public void setResultFolder( File resultFolder )
    {
        cpPhysicalData.setResultFolder( resultFolder );
    }

    public File getResultFolder()
    {
        return cpPhysicalData.getResultFolder();
    }

    @Override
    public File getCurrentPictureFolder()
    {
        if ( cpPhysicalData.getResultFolder() != null )
        {
            // For example, a result folder /runs/r1 gives /runs/r1/PictureCheck.
            return new File( cpPhysicalData.getResultFolder(), PictureCheckConst.PICTURE_CHECK_FOLDER );
        }
        return null;
    }

    @Override
    public File getBaselinePictureFolder( boolean isShared )
    {
        if ( cpPhysicalData.getResultFolder() != null )
        {
            // With TAName "Login" and TestModuleID "42", the non-shared folder is
            // <resultFolder>/Baseline/Login{42}, while the shared one is
            // <resultFolder>/Baseline/Shared for every module.
            if ( isShared )
            {
                return new File( cpPhysicalData.getResultFolder(),
                        PictureCheckConst.BASELINE_FOLDER + File.separator + PictureCheckConst.SHARED_FOLDER );
            }
            return new File( cpPhysicalData.getResultFolder(), PictureCheckConst.BASELINE_FOLDER + File.separator
                    + getProperty( PictureCheckConst.TAName ) + "{" + getProperty( PictureCheckConst.TestModuleID ) + "}" );
        }
        return null;
    }

    public CPModel getHiddenParent()
    {
        return hiddenParent;
    }

    /**
     * Changes only this field; the parent given to the superclass constructor is untouched.
     */
    public void setHiddenParent( CPModel parentModel )
    {
        hiddenParent = parentModel;
    }

    public CPPhysicalData getCpPhysicalData()
    {
        return cpPhysicalData;
    }

    /**
     * Replaces the whole holder, so every delegating getter and setter afterwards works on the new
     * object.
     */
    public void setCpPhysicalData( CPPhysicalData cpPhysicalData )
    {
        this.cpPhysicalData = cpPhysicalData;
    }
    //</editor-fold>
}
