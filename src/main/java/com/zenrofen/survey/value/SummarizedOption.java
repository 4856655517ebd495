package com.zenrofen.survey.value;

/**
 * Pairs a label with a numeric value; data defaults to 0.0 when only the text is given.
 */
public class SummarizedOption {
	private String text;
	private double data;

	public SummarizedOption() {
	}

	public SummarizedOption(String str) {
		this.text = str;
	}

	public SummarizedOption(double d, String val) {
		this.data = d;
		this.text = val;
	}

	/**
	 * The int is widened to double.
	 */
	public SummarizedOption(int d, String val) {
		this.data = d;
		this.text = val;
	}

	public String toString() {
		return "text=" + text + ",data=" + data;
	}

	/**
	 * @return Returns the data.
	 */
	public double getData() {
		return data;
	}

	/**
	 * @param data
	 *            The data to set.
	 */
	public void setData(double data) {
		this.data = data;
	}

	/**
	 * @return Returns the text.
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *            The text to set.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
