/*
 * Adds to the base Question fields the number of choices a respondent may pick, the option list
 * and two option descriptors. The question type comes from choiceNum, and AgreementScaleQuestion
 * and RatingScaleQuestion override it with fixed codes. castToQuestionWrapper flattens the
 * question into a QuestionWrapper, and QuestionWrapper.castToScaleChoiceQuestion rebuilds it from
 * one.
 */
package com.zenrofen.survey.value;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class ScaleChoiceQuestion extends Question implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null or any value up to 1 means a single choice, as getQuestionType decides.
	 */
	private Integer choiceNum;
	private List<Option> option;
	private Integer optionType;
	private String optionBaseKind;

	public ScaleChoiceQuestion(String name, String text, String remark, Category cat, Integer choiceNum, List option) {
		super(name, text, remark, cat);
		this.choiceNum = choiceNum;
		this.option = option;
	}

	public ScaleChoiceQuestion() {
	}

	public ScaleChoiceQuestion(String name, String text, String remark, Category cat, Integer choiceNum) {
		super(name, text, remark, cat);
		this.choiceNum = choiceNum;
	}

	/**
	 * @return Returns the choiceNum.
	 */
	public Integer getChoiceNum() {
		return choiceNum;
	}

	/**
	 * @param choiceNum
	 *            The choiceNum to set.
	 */
	public void setChoiceNum(Integer choiceNum) {
		this.choiceNum = choiceNum;
	}

	/**
	 * @return Returns the option.
	 */
	public List<Option> getOption() {
		return option;
	}

	/**
	 * @param option
	 *            The option to set.
	 */
	public void setOption(List option) {
		// The raw List parameter lets elements of any type in; a non-Option element fails only
		// when it is later read as an Option.
		this.option = option;
	}

	/**
	 * @see org.apache.commons.lang.builder.ToStringBuilder#toString()
	 */
	public String toString() {
		return new ToStringBuilder(this).append("id", this.getId()).append("name", this.getName())
				.append("text", this.getText()).append("remark", this.getRemark())
				.append("category", this.getCategory()).toString();
	}

	public String getCaption_() {
		return toString();
	}

	// more than one allowed choice makes it a multi-select question
	public Integer getQuestionType() {
		// choiceNum 3 gives 2, while 1, 0 or null give 1. Answer reads type 1 as a single item and
		// splits type 2 on commas.
		if (this.choiceNum != null && this.choiceNum.intValue() > 1) {
			return (new Integer(2));
		}
		return (new Integer(1));
	}

	/**
	 * @return Returns the optionType.
	 */
	public Integer getOptionType() {
		return optionType;
	}

	/**
	 * @param optionType
	 *            The optionType to set.
	 */
	public void setOptionType(Integer optionType) {
		this.optionType = optionType;
	}

	/**
	 * @return Returns the optionBaseKind.
	 */
	public String getOptionBaseKind() {
		return optionBaseKind;
	}

	/**
	 * @param optionBaseKind
	 *            The optionBaseKind to set.
	 */
	public void setOptionBaseKind(String optionBaseKind) {
		this.optionBaseKind = optionBaseKind;
	}

	public QuestionWrapper castToQuestionWrapper() {
		QuestionWrapper qw = new QuestionWrapper();
		qw.setCategory(this.getCategory());
		qw.setChoiceNum(this.getQuestionType());
		qw.setId(this.getId());
		qw.setName(this.getName());
		qw.setOption(this.getOption());
		qw.setOptionBaseKind(this.getOptionBaseKind());
		qw.setOptionType(this.getOptionType());
		// getQuestionType is dispatched virtually, so qtype holds the type derived at the time of
		// the call.
		qw.setQtype(this.getQuestionType());
		qw.setRemark(this.getRemark());
		qw.setText(this.getText());
		qw.setRequired(this.getRequired());
		qw.setNeedOpenOption(this.getNeedOpenOption());

		return qw;
	}
}
