/*
 * Holds one breakpoint as a plain mutable bean: a line number inside an entity, which is
 * identified by server, project and entity ids, plus an on/off flag. Identity covers the location
 * only. The on/off flag never changes which breakpoint an object is equal to.
 */
package com.dralevel.ta.common.model.execution;

public class Breakpoint {
    private java.lang.String idServer;
    private java.lang.String idProject;
    private java.lang.String idEntity;
    private int lineNumber;
    /**
     * Left out of equals and hashCode, so it can be flipped while the object sits in a hash-based
     * collection.
     */
    private boolean enable;

    public Breakpoint() {
    }

    public Breakpoint(java.lang.String idServer, java.lang.String idProject,
	    java.lang.String idEntity, int lineNumber, boolean enable) {
	this.idServer = idServer;
	this.idProject = idProject;
	this.idEntity = idEntity;
	this.lineNumber = lineNumber;
	this.enable = enable;
    }

    public java.lang.String getIdServer() {
        return idServer;
    }

    public void setIdServer(java.lang.String idServer) {
        this.idServer = idServer;
    }

    public java.lang.String getIdProject() {
        return idProject;
    }

    public void setIdProject(java.lang.String idProject) {
        this.idProject = idProject;
    }
    
    public java.lang.String getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(java.lang.String idEntity) {
        this.idEntity = idEntity;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public boolean isEnable() {
	return enable;
    }

    public void setEnable(boolean enable) {
	this.enable = enable;
    }

    @Override
    public java.lang.String toString() {
	return this.idServer +"\t"+this.idProject +"\t"+this.idEntity+"\t"+this.lineNumber+"\t"+this.enable;
    }

    @Override
    public boolean equals(Object o) {
        // Ids are compared null-safely through Objects.equals, so two breakpoints with null ids on
        // the same line are equal; null or any non-Breakpoint gives false.
        if(o instanceof Breakpoint) {
            Breakpoint other = (Breakpoint)o;
            if(java.util.Objects.equals(this.idServer, other.idServer) &&
                    java.util.Objects.equals(this.idProject, other.idProject) &&
                    java.util.Objects.equals(this.idEntity, other.idEntity) &&
                    this.lineNumber==other.lineNumber )
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields equals compares, so equal breakpoints always share a
        // hash.
        return java.util.Objects.hash(this.idServer, this.idProject, this.idEntity, this.lineNumber);
    }
}
