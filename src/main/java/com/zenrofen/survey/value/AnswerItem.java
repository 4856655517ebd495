package com.zenrofen.survey.value;

/**
 * One item of an answer: the option id, the open text (or the grade as written) and the grade.
 */
public class AnswerItem {

	private Long optionId;
	private String text;
	private Integer grade;

	/**
	 * optionId is -1 for the open option and null for free text, as AnswerParsingTest shows.
	 */
	public AnswerItem(Long optionId, String text, Integer grade) {
		this.optionId = optionId;
		this.text = text;
		this.grade = grade;
	}

	public Long getOptionId() {
		return optionId;
	}

	public String getText() {
		return text;
	}

	public Integer getGrade() {
		return grade;
	}
}
