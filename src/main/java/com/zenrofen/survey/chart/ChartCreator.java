/*
 * Builds a horizontal bar chart from a summarized answer, with one bar per option in list order.
 * Bars go into a single series "Results" under category keys "O0", "O1" and so on. createChart
 * ties the steps together: it builds the dataset, hides the axes and draws separator gridlines,
 * shows each bar's value as a label, and writes each option's numbered text as an annotation keyed
 * to the same category. It then records a suggested image height. Because that height is set only
 * there, createChart must run before getPredictImageHeight returns anything but 0.
 */
package com.zenrofen.survey.chart;

import campus.tool.util.HexUtil;

import com.zenrofen.survey.value.SummarizedAnswer;
import com.zenrofen.survey.value.SummarizedOption;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.CategoryTextAnnotation;
import org.jfree.chart.axis.CategoryAnchor;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.TextAnchor;

public class ChartCreator {

  /**
   * createDataset and createChart both build keys as this prefix plus the option index, which is
   * what lines each annotation up with its bar. Both must change together.
   */
  private static final String CHART_CATEGORY_PREFIX = "O";
  private SummarizedAnswer summarizedAnswer;
  private Font font;
  private boolean useTitle = false;
  private Color barColor;
  /**
   * Written only by createChart: 40 pixels per option plus 80.
   */
  private int predictImageHeight;


  public ChartCreator(SummarizedAnswer summarizedAnswer, String fontName, int fontSize,
    String color) {
    this.summarizedAnswer = summarizedAnswer;

    if (fontName == null) {
      font = new Font("SansSerif", Font.BOLD, fontSize);
    }
    else {
      font = new Font(fontName, Font.BOLD, fontSize);
    }

    // This default colour is kept when color is null or when parseRGB rejects it.
    barColor = new Color(156, 164, 74);
    if (color != null) {
      int[] rgb = parseRGB(color);
      if (rgb != null) {
        barColor = new Color(rgb[0], rgb[1], rgb[2]);
      }
    }
  }

  /**
   * Parses a six-digit hex colour string into red, green and blue values.
   *
   * @param col String
   * @return int[] or null if the string is not a valid colour
   */
  public static int[] parseRGB(String col) {
    // Same rules as the constructor relies on: exactly six hex digits in either case, otherwise
    // null.
    if (col == null || col.length() != 6) {
      return null;
    }

    col = col.toUpperCase();
    for (int i = 0; i < col.length(); i++) {
      char c = col.charAt(i);
      if ((c < '0' || c > '9') && (c < 'A' || c > 'F')) {
        return null;
      }
    }

    int[] ret = new int[3];
    ret[0] = unsignedByteToInt(HexUtil.hexToBytes(col.substring(0, 2))[0]);
    ret[1] = unsignedByteToInt(HexUtil.hexToBytes(col.substring(2, 4))[0]);
    ret[2] = unsignedByteToInt(HexUtil.hexToBytes(col.substring(4, 6))[0]);

    return ret;
  }

  /**
   * Masking turns a signed byte such as -52 into 204.
   */
  public static int unsignedByteToInt(byte b) {
    return b & 0xFF;
  }


  /**
   * Option i becomes category "O" + i in the single "Results" series, so bar order follows the
   * list order of getData().
   */
  private CategoryDataset createDataset() {
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();

    for (int i = 0; i < summarizedAnswer.getData().size(); i++) {
      SummarizedOption option = summarizedAnswer.getData().get(i);
      double value = option.getData();

      //replace zero with a tiny value
      if (option.getData() == 0) {
        // A zero count is plotted as 0.001. The value label's "0" pattern still prints it as 0.
        value = 0.001;
      }

      dataset.addValue(value, "Results", CHART_CATEGORY_PREFIX + i);
    }

    return dataset;
  }

  /**
   * Colours series 0, the only series, and switches on value labels. The "{2}" pattern shows the
   * bar's value rounded to a whole number, so 12.6 shows as 13.
   */
  private void configBarRenderer(BarRenderer renderer) {
    renderer.setSeriesPaint(0, getBarColor());
    renderer.setDrawBarOutline(false);
    //bar value label
    renderer.setBaseItemLabelsVisible(true);
    renderer.setBaseItemLabelFont(getFont());

    //Position where the item label is to be displayed relative to the data item.
    ItemLabelPosition labelPosition = new ItemLabelPosition(ItemLabelAnchor.INSIDE3,
      TextAnchor.CENTER_RIGHT);
    // INSIDE3 places the label inside the bar at its three o'clock point, which is the far end of
    // a horizontal bar. The label text is right-aligned to that point.
    renderer.setBasePositiveItemLabelPosition(labelPosition);

    //Label Generator
    StandardCategoryItemLabelGenerator labelGenerator = new StandardCategoryItemLabelGenerator(
      "{2}", new DecimalFormat("0"));
    renderer.setBaseItemLabelGenerator(labelGenerator);
    renderer.setBaseItemLabelsVisible(true);
    // This font call comes after the one using getFont(), so value labels end up in plain 12-point
    // SansSerif.
    renderer
      .setBaseItemLabelFont(new Font("SansSerif", Font.PLAIN, 12));
  }

  /**
   * Supplies an empty, left-aligned title on white, so the chart has a title object rather than
   * none.
   */
  private TextTitle createTextTitle() {
    TextTitle title = new TextTitle("");
    title.setHorizontalAlignment(HorizontalAlignment.LEFT);
    title.setBackgroundPaint(Color.white);
    title.setPaint(Color.black);
    return title;
  }

  /**
   * Both axes are hidden, so the only lines drawn are thin black domain gridlines at the END of
   * each category, which separate the bars. A category margin of 0.5 gives half the domain space
   * to gaps between bars, leaving room for the annotation text.
   */
  private void configCategoryPlot(CategoryPlot plot) {
    plot.setOutlinePaint(null);
    plot.setDomainGridlinesVisible(true);
    plot.setDomainGridlinePosition(CategoryAnchor.END);
    plot.setDomainGridlineStroke(new BasicStroke(0.5F));
    plot.setDomainGridlinePaint(Color.black);
    plot.setRangeGridlinesVisible(false);
    plot.clearRangeMarkers();
    CategoryAxis axis = plot.getDomainAxis();
    axis.setVisible(false);
    axis.setCategoryMargin(0.5);
    plot.getRangeAxis().setVisible(false);
  }

  /**
   * Steps run in order: dataset, plot, renderer, annotations, height. The cast to BarRenderer
   * holds because createBarChart supplies a bar renderer.
   */
  public JFreeChart createChart(int width, int height) {

    // Arguments: no title or axis labels, horizontal bars, no legend, tooltips on, no URLs.
    JFreeChart chart = ChartFactory.createBarChart(null,
      null, null, createDataset(),
      PlotOrientation.HORIZONTAL, false,
      true, false);

    chart.setBackgroundPaint(Color.white);
    chart.setTitle(createTextTitle());

    // -- bar chart
    CategoryPlot plot = (CategoryPlot) chart.getPlot();
    configCategoryPlot(plot);

    BarRenderer renderer = (BarRenderer) plot.getRenderer();
    configBarRenderer(renderer);

    //labels for each bar
    int i = 0;
    for (i = 0; i < summarizedAnswer.getData().size(); i++) {
      SummarizedOption option = summarizedAnswer.getData().get(i);

      // Labels are numbered from 1 while keys start at O0, so option 0 reads "(1) text". Anchored
      // at value 0.0, bottom-left and at the start of its category, the text sits just above its
      // bar from the left edge.
      CategoryTextAnnotation annotation = new CategoryTextAnnotation("(" + (i + 1) + ") "
                                                                     + option.getText(),
                                                                     CHART_CATEGORY_PREFIX + i,
                                                                     0.0);
      annotation.setFont(getFont());
      annotation.setTextAnchor(TextAnchor.BOTTOM_LEFT);
      annotation.setCategoryAnchor(CategoryAnchor.START);
      plot.addAnnotation(annotation);
    }

    // After the loop i equals the option count, so 5 options give 40 × 5 + 80 = 280, and an empty
    // list gives 80.
    predictImageHeight = 40 * i + 80;
    return chart;
  }

  public Color getBarColor() {
    return barColor;
  }

  public void setBarColor(Color barColor) {
    this.barColor = barColor;
  }

  public Font getFont() {
    return font;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public SummarizedAnswer getSummarizedAnswer() {
    return summarizedAnswer;
  }

  public void setSummarizedAnswer(SummarizedAnswer summarizedAnswer) {
    this.summarizedAnswer = summarizedAnswer;
  }

  public boolean isUseTitle() {
    return useTitle;
  }

  public void setUseTitle(boolean useTitle) {
    this.useTitle = useTitle;
  }


  /**
   * Returns 0 until createChart has run, unless set directly.
   */
  public int getPredictImageHeight() {
    return predictImageHeight;
  }

  public void setPredictImageHeight(int predictImageHeight) {
    this.predictImageHeight = predictImageHeight;
  }

}
