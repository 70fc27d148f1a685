<?xml version="1.0" encoding="UTF-8"?>
<!-- Result comparison (ComparisonXMLSupport's XML) as one HTML page: conclusion, information and
     summary side by side (rows that differ are marked), then the tree of compared pairs with the
     baseline and selected values of each. Parameters: resultSrc (folder of shared page assets,
     unused by this plain page) and lang. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:param name="resultSrc" select="''"/>
  <xsl:param name="lang" select="'en'"/>

  <xsl:template match="/ComparisonResult">
    <html lang="{$lang}">
      <head>
        <meta charset="UTF-8"/>
        <title>Result comparison</title>
        <style>
          table { border-collapse: collapse; margin-bottom: 1em; }
          th, td { border: 1px solid #bbb; padding: 2px 8px; text-align: left; }
          tr.diff td { background: #fde0e0; }
          div.pair { margin-left: 1.5em; }
        </style>
      </head>
      <body>
        <h1>Result comparison</h1>
        <p class="conclusion"><xsl:value-of select="Conclusion"/></p>
        <h2>Information</h2>
        <table>
          <tr><th></th><th>Baseline</th><th>Selected</th></tr>
          <xsl:for-each select="Information/Baseline/*">
            <xsl:variable name="field" select="local-name()"/>
            <xsl:call-template name="row">
              <xsl:with-param name="label" select="$field"/>
              <xsl:with-param name="baseline" select="string(.)"/>
              <xsl:with-param name="selected" select="string(../../Selected/*[local-name() = $field])"/>
            </xsl:call-template>
          </xsl:for-each>
        </table>
        <h2>Summary</h2>
        <table>
          <tr><th></th><th>Baseline</th><th>Selected</th></tr>
          <xsl:for-each select="Summary//*[Baseline and Selected]">
            <xsl:call-template name="row">
              <xsl:with-param name="label" select="concat(local-name(..), ' ', local-name())"/>
              <xsl:with-param name="baseline" select="string(Baseline)"/>
              <xsl:with-param name="selected" select="string(Selected)"/>
            </xsl:call-template>
          </xsl:for-each>
        </table>
        <h2>Details</h2>
        <xsl:apply-templates select="Details/Pair"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template name="row">
    <xsl:param name="label"/>
    <xsl:param name="baseline"/>
    <xsl:param name="selected"/>
    <tr>
      <xsl:if test="$baseline != $selected"><xsl:attribute name="class">diff</xsl:attribute></xsl:if>
      <th><xsl:value-of select="$label"/></th>
      <td><xsl:value-of select="$baseline"/></td>
      <td><xsl:value-of select="$selected"/></td>
    </tr>
  </xsl:template>

  <xsl:template match="Pair">
    <div class="pair">
      <p style="color: {@color}">
        <xsl:for-each select="@*[name() != 'color']">
          <xsl:value-of select="name()"/>=<xsl:value-of select="."/><xsl:text> </xsl:text>
        </xsl:for-each>
      </p>
      <xsl:if test="Baseline or Selected">
        <table>
          <tr><th></th><th>Baseline</th><th>Selected</th></tr>
          <xsl:for-each select="Baseline/@* | Selected/@*[not(../../Baseline/@*[name() = name(current())])]">
            <xsl:variable name="attr" select="name()"/>
            <xsl:call-template name="row">
              <xsl:with-param name="label" select="$attr"/>
              <xsl:with-param name="baseline" select="string(../../Baseline/@*[name() = $attr])"/>
              <xsl:with-param name="selected" select="string(../../Selected/@*[name() = $attr])"/>
            </xsl:call-template>
          </xsl:for-each>
        </table>
      </xsl:if>
      <xsl:apply-templates select="Pair"/>
    </div>
  </xsl:template>
</xsl:stylesheet>
