/*
 * Carries one question's tally for display: the number of answers, the question and survey texts,
 * the highest grade and one SummarizedOption per option. It only holds values and computes
 * nothing.
 */
package com.zenrofen.survey.value;

import java.util.List;

/**
 * One question's tally in a survey: the number of answers and each option's total.
 */
public class SummarizedAnswer {

	private int count;
	/**
	 * Unlike count, which starts at 0, this stays null until it is set.
	 */
	private Integer maxGrade;
	private String questionText;
	private String surveyName;
	private List<SummarizedOption> data;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Integer getMaxGrade() {
		return maxGrade;
	}

	public void setMaxGrade(Integer maxGrade) {
		this.maxGrade = maxGrade;
	}

	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public String getSurveyName() {
		return surveyName;
	}

	public void setSurveyName(String surveyName) {
		this.surveyName = surveyName;
	}

	public List<SummarizedOption> getData() {
		return data;
	}

	public void setData(List<SummarizedOption> data) {
		this.data = data;
	}
}
