/*
 * Holds the settings a bar chart needs: a category dataset, a bold font, and a bar colour, plus a
 * title and a flag for whether to show it. The constructor picks the font and turns an optional
 * six-hex-digit colour string into the bar colour through parseRGB. If that string is missing or
 * malformed, it keeps a pure blue default.
 */
package com.zenrofen.survey.chart;

import campus.tool.util.HexUtil;

import java.awt.Color;
import java.awt.Font;

import org.jfree.data.category.CategoryDataset;

public class ChartBase {


  private CategoryDataset dataset;
  private Font font;
  private boolean useTitle = false;
  private String title;
  private Color barColor;

  /**
   * A null fontName falls back to SansSerif; fontSize is used as given in both cases.
   */
  public ChartBase(CategoryDataset ds, String fontName, int fontSize, String color) {
    this.dataset = ds;

    if (fontName == null) {
      font = new Font("SansSerif", Font.BOLD, fontSize);
    }
    else {
      font = new Font(fontName, Font.BOLD, fontSize);
    }

    // Blue stays in place when color is null or when parseRGB rejects it.
    barColor = new Color(0, 0, 255);
    if (color != null) {
      int[] rgb = parseRGB(color);
      if (rgb != null) {
        barColor = new Color(rgb[0], rgb[1], rgb[2]);
      }
    }
  }

  public Color getBarColor() {
    return barColor;
  }

  public void setBarColor(Color barColor) {
    this.barColor = barColor;
  }

  /**
   * Parses a six-digit hex colour string into red, green and blue values.
   *
   * @param col String
   * @return int[] or null if the string is not a valid colour
   */
  public static int[] parseRGB(String col) {
    // The length check runs first, so null, empty strings and values with a leading '#' (seven
    // characters) are rejected before any character is inspected.
    if (col == null || col.length() != 6) {
      return null;
    }

    // Upper-casing lets lowercase digits a–f pass the A–F range test below.
    col = col.toUpperCase();
    for (int i = 0; i < col.length(); i++) {
      char c = col.charAt(i);
      if ((c < '0' || c > '9') && (c < 'A' || c > 'F')) {
        return null;
      }
    }

    // Each two-character pair becomes one byte, whose first element is taken as red, green or blue
    // in turn.
    int[] ret = new int[3];
    ret[0] = unsignedByteToInt(HexUtil.hexToBytes(col.substring(0, 2))[0]);
    ret[1] = unsignedByteToInt(HexUtil.hexToBytes(col.substring(2, 4))[0]);
    ret[2] = unsignedByteToInt(HexUtil.hexToBytes(col.substring(4, 6))[0]);

    return ret;
  }

  /**
   * Java bytes are signed, so a byte holding 0xCC reads as -52; masking with 0xFF yields 204,
   * keeping every channel in 0–255.
   */
  public static int unsignedByteToInt(byte b) {
    return b & 0xFF;
  }


  public CategoryDataset getDataset() {
    return dataset;
  }

  public void setDataset(CategoryDataset dataset) {
    this.dataset = dataset;
  }

  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public boolean isUseTitle() {
    return useTitle;
  }

  public void setUseTitle(boolean useTitle) {
    this.useTitle = useTitle;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }


  /**
   * Prints the parsed parts of a sample colour. It would throw if parseRGB returned null.
   */
  public static void main(String[] args) {

    int[] rgb = parseRGB("ccffe2");
    System.out.println("R:" + rgb[0] + " G:" + rgb[1] + " B:" + rgb[2]);
  }
}
