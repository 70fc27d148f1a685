package com.dralevel.ta.core.model.xml.generated;

import com.dralevel.ta.core.model.xml.BaseXML;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="BaseXML">
 *       &lt;sequence>
 *         &lt;element name="Lft" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="Top" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="Wd" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="Ht" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="Src" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "left",
    "top",
    "width",
    "height",
    "source"
})
@XmlRootElement(name = "Img")
public class XML_Image
    extends BaseXML
{

    // The five children are written in the fixed order Lft, Top, Wd, Ht, Src given by propOrder,
    // matching the schema sequence. Renaming a field requires the same rename in propOrder.
    @XmlElement(name = "Lft", required = true)
    protected BigInteger left;
    // BigInteger for xs:integer means there is no range check, so negative or very large
    // coordinates pass through unchanged.
    @XmlElement(name = "Top", required = true)
    protected BigInteger top;
    // There is no check that width or height is positive, so zero and negative values are kept as
    // given.
    @XmlElement(name = "Wd", required = true)
    protected BigInteger width;
    @XmlElement(name = "Ht", required = true)
    protected BigInteger height;
    // Src is stored as plain text, and this class neither resolves nor checks it.
    @XmlElement(name = "Src", required = true)
    protected String source;

    /**
     * Gets the value of the left property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getLeft() {
        return left;
    }

    /**
     * Sets the value of the left property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setLeft(BigInteger value) {
        this.left = value;
    }

    /**
     * Gets the value of the top property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getTop() {
        return top;
    }

    /**
     * Sets the value of the top property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setTop(BigInteger value) {
        this.top = value;
    }

    /**
     * Gets the value of the width property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setWidth(BigInteger value) {
        this.width = value;
    }

    /**
     * Gets the value of the height property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getHeight() {
        return height;
    }

    /**
     * Sets the value of the height property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setHeight(BigInteger value) {
        this.height = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSource(String value) {
        this.source = value;
    }

}
