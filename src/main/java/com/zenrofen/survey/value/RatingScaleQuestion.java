/*
 * A scale-choice question that reports type 21 instead of deriving 1 or 2 from choiceNum. Its
 * constructors only pass their arguments through to ScaleChoiceQuestion. castToQuestionWrapper
 * copies the option fields into a QuestionWrapper but no grade fields.
 */
package com.zenrofen.survey.value;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class RatingScaleQuestion extends ScaleChoiceQuestion implements Serializable {
	private static final long serialVersionUID = 1L;

	public RatingScaleQuestion(String name, String text, String remark, Category cat, Integer choiceNum, List option) {
		super(name, text, remark, cat, choiceNum, option);

	}

	public RatingScaleQuestion() {
	}

	public RatingScaleQuestion(String name, String text, String remark, Category cat, Integer choiceNum) {
		super(name, text, remark, cat, choiceNum);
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

	public Integer getQuestionType() {
		// With code 21, Answer splits the answer on commas as for multi-select, even when
		// choiceNum is 1.
		return new Integer(21);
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
		// castToRatingScaleQuestion reads this qtype back as the question type.
		qw.setQtype(this.getQuestionType());
		qw.setRemark(this.getRemark());
		qw.setText(this.getText());
		qw.setRequired(this.getRequired());
		qw.setNeedOpenOption(this.getNeedOpenOption());
		return qw;
	}
}
