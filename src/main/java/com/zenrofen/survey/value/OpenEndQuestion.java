/*
 * Represents a question whose type code is not fixed but read from openEndType.
 * QuestionWrapper.castToOpenEndQuestion fills openEndType from the wrapper's qtype.
 * castToQuestionWrapper copies the shared question fields and that type into a wrapper, with no
 * options or grades.
 */
package com.zenrofen.survey.value;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class OpenEndQuestion extends Question implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer openEndType;

	public OpenEndQuestion(String name, String text, String remark, Category cat) {
		super(name, text, remark, cat);
	}

	public OpenEndQuestion() {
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
		// Returns null until openEndType is set. Answer.getAnswerItemList keeps the whole answer
		// as one text item only for types 11 and 12.
		return openEndType;
	}

	/**
	 * @return Returns the openEndType.
	 */
	public Integer getOpenEndType() {
		return openEndType;
	}

	/**
	 * @param openEndType
	 *            The openEndType to set.
	 */
	public void setOpenEndType(Integer openEndType) {
		this.openEndType = openEndType;
	}

	public QuestionWrapper castToQuestionWrapper() {
		QuestionWrapper qw = new QuestionWrapper();
		qw.setCategory(this.getCategory());
		qw.setChoiceNum(this.getQuestionType());
		qw.setId(this.getId());
		qw.setName(this.getName());
		// Putting openEndType into qtype lets castToOpenEndQuestion restore it when converting
		// back.
		qw.setQtype(this.getQuestionType());
		qw.setRemark(this.getRemark());
		qw.setText(this.getText());
		qw.setRequired(this.getRequired());
		qw.setNeedOpenOption(this.getNeedOpenOption());
		return qw;
	}
}
