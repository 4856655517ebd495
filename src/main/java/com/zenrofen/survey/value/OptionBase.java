package com.zenrofen.survey.value;

/**
 * A reusable option, grouped with the others of its kind; questions may take all the items of one
 * kind as their options.
 */
public class OptionBase extends Option {

	private static final long serialVersionUID = 1L;

	/**
	 * The grouping name. The grid lists the items of one kind ordered by seqNo.
	 */
	private String kind;

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}
}
