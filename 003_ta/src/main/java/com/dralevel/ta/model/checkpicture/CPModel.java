/*
 * Base tree node for picture check results. Each node holds a parent link, an ordered children
 * list, a string property map, an error and a random UUID signature set at construction. Lookup,
 * counting, path and signature searches walk the tree recursively, down through children or up
 * through parent, while subclasses supply getType and override the counting and folder methods.
 * Equality and hashing use class, id and name only. parent and cpStaticInfo are transient, so a
 * deserialized node has neither and getPath then returns only its own name.
 */
package com.dralevel.ta.model.checkpicture;

import com.dralevel.ta.model.error.CPError;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class CPModel implements Comparable<CPModel>, Serializable {
    private static final long serialVersionUID = -5750452978885244049L;

    private CPError error = null;
    private String id = null;
    protected String name = null;
    private String modelSignature;

    protected transient CPModel parent = null;
    protected transient CPStaticInfo cpStaticInfo = null;

    protected List<CPModel> children = null;
    protected Map<String, String> cpProperties = new HashMap<String, String>();
    private String comment = "";
    private String htmlMetaData = null;
    private boolean isAllowanceSubmit = true;

    /**
     * Constructor, initial parent, children, and modelSignature from UUID
     *
     * @param parent the parent model
     */
    public CPModel(CPModel parent) {
        super();

        children = new ArrayList<CPModel>();
        this.parent = parent;
        // A fresh UUID per instance lets findObjectByModelSignature tell apart nodes that are
        // equal by id and name.
        modelSignature = UUID.randomUUID().toString();
    }

    /*
     * Release resources such as children and parent.
     */
    @Override
    public void finalize() throws Throwable {
        children.clear();
        children = null;

        parent = null;
    }

    /**
     * Add child to the list of children and return the child.
     *
     * @return The child that was added.
     */
    public CPModel addChild(CPModel child) {
        // Null is ignored, but the same child may be added more than once; the child's parent
        // field is not updated here.
        if (child != null) {
            children.add(child);
        }

        return child;
    }

    public void addChildren(List<CPModel> children) {
        if (children != null && !children.isEmpty()) {
            this.children.addAll(children);
        }
    }

    public CPModel getChildByIndex(int index) {
        // Out-of-range indexes, negative ones included, give null instead of throwing.
        return (index >= 0 && index < children.size()) ? children.get(index) : null;
    }

    public CPModel getChildByName(String name) {
        if (!children.isEmpty()) {
            // Returns the first child whose name matches; later children with the same name cannot
            // be reached through this method.
            for (CPModel child : children) {
                if (child.getName().equals(name)) {
                    return child;
                }
            }
        }
        return null;
    }

    public CPModel getChildById(String id) {
        if (!children.isEmpty()) {
            for (CPModel child : children) {
                if (child.getId().equals(id)) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Only descendants are checked, never this node. With isRecursive, each match is listed before
     * its own descendants' matches (pre-order).
     */
    public List<CPModel> getChildrenByType(CPModelType type, boolean isRecursive) {
        List<CPModel> lstResult = new ArrayList<CPModel>();
        if (!children.isEmpty()) {
            for (CPModel child : children) {
                if (child.getType().equals(type)) {
                    lstResult.add(child);
                }
                if (isRecursive) {
                    lstResult.addAll(child.getChildrenByType(type, isRecursive));
                }
            }
        }
        return lstResult;
    }

    public List<CPModel> getChildren() {
        return children;
    }

    public CPModel getParent() {
        return parent;
    }

    public void setParent(CPModel parent) {
        this.parent = parent;
    }

    public CPError getError() {
        return error;
    }

    public void setError(CPError err) {
        error = err;
    }

    // Return the type of this model
    public abstract CPModelType getType();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String _id) {
        id = _id;
    }

    public void removeChild(CPModel child) {
        // List.remove uses equals, so this removes the first child of the same class with the same
        // id and name, not necessarily the same instance.
        children.remove(child);
    }

    /**
     * Counts this node as 1 when it matches and then stops, so a match's descendants are never
     * counted. A test case with three picture checks holding two baselines each gives 3 for
     * CP_PICTURECHECK and 6 for CP_BASELINE.
     */
    public int countChild(CPModelType type) {
        if (getType().equals(type)) {
            return 1;
        }
        if (children.size() > 0) {
            int totalCount = 0;
            for (CPModel child : children) {
                totalCount += child.countChild(type);
            }
            return totalCount;
        }
        return 0;
    }

    // Recursively find a type on the parent's chain.
    public CPModel getNearestParentByType(CPModelType type) {
        // Checks this node first, so a node of the requested type returns itself; the result is
        // null if nothing up the chain matches.
        if (getType().equals(type)) {
            return this;
        }

        return parent != null ? parent.getNearestParentByType(type) : null;
    }

    /*-------------------------------
     * Methods to compare objects
     -------------------------------*/
    @Override
    public String toString() {
        if (children.size() > 0) {
            // Children print through List.toString, so nesting shows as, for example,
            // "CP_TESTCASE:tc1[CP_PICTURECHECK:pc1]".
            return String.format("%s:%s%s", getType(), name, children);
        }

        return String.format("%s:%s", getType(), name);
    }

    @Override
    public int compareTo(CPModel other) {
        return name.compareTo(other.name);
    }

    /*------------------------------------------
     * Additional attributes + custom properties
     -------------------------------------------*/

    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHtmlMetaData() {
        return htmlMetaData;
    }

    public void setHtmlMetaData(String htmlMetaData) {
        this.htmlMetaData = htmlMetaData;
    }

    public void setProperty(String propName, String probValue) {
        cpProperties.put(propName, probValue);
    }

    public String getProperty(String propName) {
        try {
            // A missing key makes get return null and the resulting exception is caught, so
            // callers get "" instead of null.
            return cpProperties.get(propName).toString();
        }
        catch (Exception e) {
            return "";
        }
    }

    public Map<String, String> getProperties() {
        return cpProperties;
    }

    /**
     * Subclasses that have picture folders must override these methods; the base versions throw.
     */
    public File getCurrentPictureFolder() {
        throw new RuntimeException("NotImplementedException");
    }

    public File getBaselinePictureFolder(boolean isShared) {
        throw new RuntimeException("NotImplementedException");
    }

    public void removeAllChildren() {
        if (children != null) {
            children.clear();
        }
    }

    public String getCurrentPicturePath() {
        throw new RuntimeException("NotImplementedException");
    }

    public boolean isError() {
        return error != null;
    }

    /**
     * Sums over children only, so a node with no children counts 0 unless a subclass overrides the
     * method, as CPPictureCheckModel does for its own verdict.
     */
    public int countNotVerified() {
        if (children != null && children.size() > 0) {
            int count = 0;
            for (CPModel child : children) {
                count += child.countNotVerified();
            }

            return count;
        }
        return 0;
    }

    public int countPendingVerified() {
        if (children != null && children.size() > 0) {
            int count = 0;
            for (CPModel child : children) {
                count += child.countPendingVerified();
            }

            return count;
        }
        return 0;
    }

    public String getModelSignature() {
        return modelSignature;
    }

    /**
     * Depth-first search that checks this node before its children and returns the first match.
     */
    public CPModel findObjectByModelSignature(String signature) {
        if (modelSignature.equals(signature)) {
            return this;
        }
        else {
            if (children != null && children.size() > 0) {
                for (CPModel child : children) {
                    CPModel result = child.findObjectByModelSignature(signature);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }

        return null;
    }

    public String getPath() {
        if (parent != null) {
            // Joins ancestor names with "/" from the root down: root "sum", module "m1" and check
            // "pc" give "sum/m1/pc".
            return String.format("%s%s%s", parent.getPath(), "/", name);
        }
        return name;
    }

    public boolean isAllowanceSubmit() {
        return isAllowanceSubmit;
    }

    public void setAllowanceSubmit(boolean isAllowanceSubmit) {
        this.isAllowanceSubmit = isAllowanceSubmit;
    }

    /**
     * Agrees with equals because both use id and name, and each treats null safely.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a baseline and a picture check with equal id and name
        // are not equal.
        if (getClass() != obj.getClass())
            return false;
        CPModel other = (CPModel) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        }
        else if (!id.equals(other.id))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        }
        else if (!name.equals(other.name))
            return false;
        return true;
    }

    public CPStaticInfo getCpStaticInfo() {
        return cpStaticInfo;
    }

    public void setCpStaticInfo(CPStaticInfo cpStaticInfo) {
        this.cpStaticInfo = cpStaticInfo;
    }
}
