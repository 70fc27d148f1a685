/*
 * Pairs a CPModel with an XML_TestSuiteSummary; equality and hashing look at the CPModel alone, so
 * wrappers around equal models are equal whatever summaries they carry.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.model.checkpicture.CPModel;

public class CPModelWrapper
{
    private CPModel cpModel;
    private XML_TestSuiteSummary xml_TestSuiteSummary;

    public CPModelWrapper(CPModel cpModel, XML_TestSuiteSummary xml_TestSuiteSummary)
    {
        this.cpModel = cpModel;
        this.xml_TestSuiteSummary = xml_TestSuiteSummary;
    }

    public CPModel getCpModel()
    {
        return cpModel;
    }

    public void setCpModel(CPModel cpModel)
    {
        this.cpModel = cpModel;
    }

    public XML_TestSuiteSummary getXml_TestSuiteSummary()
    {
        return xml_TestSuiteSummary;
    }

    public void setXml_TestSuiteSummary(XML_TestSuiteSummary xml_TestSuiteSummary)
    {
        this.xml_TestSuiteSummary = xml_TestSuiteSummary;
    }

    /**
     * Gives 31 plus the model's hash, or 31 when the model is null; changing cpModel changes this
     * value, so don't call setCpModel while the wrapper sits in a hash-based collection.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cpModel == null) ? 0 : cpModel.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance is never equal to a plain
        // CPModelWrapper; two wrappers whose models are both null count as equal below.
        if (getClass() != obj.getClass())
            return false;
        CPModelWrapper other = (CPModelWrapper) obj;
        if (cpModel == null)
        {
            if (other.cpModel != null)
                return false;
        }
        else if (!cpModel.equals(other.cpModel))
            return false;
        return true;
    }

 

}
