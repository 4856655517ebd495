/*
 * Extends the scale-choice question with a grade type and a number of grades, and builds grade
 * labels from the shared map returned by Question.getGradeTextMap(). Each lookup key has the form
 * "question.<numberOfGrade>g.<code>.<grade>", where gradeType 1 to 5 picks one of five codes.
 * getQuestionType reports 22 whatever choiceNum holds. castToQuestionWrapper copies the fields
 * into a QuestionWrapper, and QuestionWrapper.castToAgreementScaleQuestion reads them back.
 */
package com.zenrofen.survey.value;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class AgreementScaleQuestion extends ScaleChoiceQuestion implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Selects which label family the grade keys use; only 1 to 5 map to a code.
	 */
	private Integer gradeType;
	/**
	 * Length of the scale and the highest grade number used in every label key.
	 */
	private Integer numberOfGrade;

	public AgreementScaleQuestion(String name, String text, String remark, Category cat, Integer choiceNum, List option,
			Integer gradeType, Integer numberOfGrade) {
		super(name, text, remark, cat, choiceNum, option);
		this.gradeType = gradeType;
		this.numberOfGrade = numberOfGrade;
	}

	public AgreementScaleQuestion() {
	}

	public AgreementScaleQuestion(String name, String text, String remark, Category cat, Integer choiceNum,
			Integer gradeType, Integer numberOfGrade) {
		super(name, text, remark, cat, choiceNum);
		this.gradeType = gradeType;
		this.numberOfGrade = numberOfGrade;
	}

	/**
	 * @return Returns the gradeType.
	 */
	public Integer getGradeType() {
		return gradeType;
	}

	/**
	 * @param gradeType
	 *            The gradeType to set.
	 */
	public void setGradeType(Integer gradeType) {
		this.gradeType = gradeType;
	}

	/**
	 * @return Returns the numberOfGrade.
	 */
	public Integer getNumberOfGrade() {
		return numberOfGrade;
	}

	/**
	 * @param numberOfGrade
	 *            The numberOfGrade to set.
	 */
	public void setNumberOfGrade(Integer numberOfGrade) {
		this.numberOfGrade = numberOfGrade;
	}

	/**
	 * @see org.apache.commons.lang.builder.ToStringBuilder#toString()
	 */
	public String toString() {
		return new ToStringBuilder(this).append("id", this.getId()).append("questionType", this.getQuestionType())
				.append("option", this.getOption()).append("name", this.getName()).append("text", this.getText())
				.append("remark", this.getRemark()).append("category", this.getCategory())
				.append("gradeType", this.getGradeType()).append("numberOfGrade", this.getNumberOfGrade())
				.append("choiceNum", this.getChoiceNum()).append("optionType", this.getOptionType())
				.append("optionBaseKind", this.getOptionBaseKind()).toString();
	}

	public String getCaption_() {
		return toString();
	}

	public Integer getQuestionType() {
		// Fixed code 22; Answer.getAnswerItemList treats 22 like 2 and 21 and splits the answer on
		// commas.
		return new Integer(22);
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
		qw.setQtype(this.getQuestionType());
		qw.setRemark(this.getRemark());
		qw.setText(this.getText());
		qw.setGradeType(this.getGradeType());
		qw.setNumberOfGrade(this.getNumberOfGrade());
		qw.setRequired(this.getRequired());
		qw.setNeedOpenOption(this.getNeedOpenOption());
		return qw;
	}

	/**
	 * translate numberOfGrade to a list of number for some view components.
	 * 
	 * @return List<Integer>
	 */
	public List<Integer> getNumberOfGradeList() {
		// A null count yields an empty list, and 5 yields [1, 2, 3, 4, 5].
		if (this.numberOfGrade == null)
			return (new ArrayList<Integer>());
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 1; i <= this.numberOfGrade.intValue(); i++) {
			result.add(new Integer(i));
		}
		return (result);
	}

	/**
	 * Based on the gradeType and numberOfGrade
	 * 
	 * @return String
	 */
	public String getHighestGradeText() {
		HashMap hm = Question.getGradeTextMap();
		String gradeKey = null;
		// The switch unboxes gradeType, so a null gradeType throws NullPointerException here.
		switch (this.getGradeType()) {
		case 1:
			gradeKey = "imp";
			break;
		case 2:
			gradeKey = "sat";
			break;
		case 3:
			gradeKey = "agr";
			break;
		case 4:
			gradeKey = "goo";
			break;
		case 5:
			gradeKey = "rel";
			break;
		// An unknown gradeType leaves gradeKey null. The key then contains "null" and the lookup
		// returns whatever the map holds for that key, usually null.
		default:
			break;
		}

		// For gradeType 3 and numberOfGrade 5 the key is "question.5g.agr.5", so the top grade
		// equals the scale length.
		return ((String) hm.get("question." + this.numberOfGrade + "g." + gradeKey + "." + this.numberOfGrade));
	}

	/**
	 * Based on the gradeType and numberOfGrade
	 * 
	 * @return String
	 */
	public String getLowestGradeText() {
		HashMap hm = Question.getGradeTextMap();
		String gradeKey = null;
		switch (this.getGradeType()) {
		case 1:
			gradeKey = "imp";
			break;
		case 2:
			gradeKey = "sat";
			break;
		case 3:
			gradeKey = "agr";
			break;
		case 4:
			gradeKey = "goo";
			break;
		case 5:
			gradeKey = "rel";
			break;
		default:
		}

		// Same key shape with grade fixed at 1, for example "question.5g.agr.1".
		return ((String) hm.get("question." + this.numberOfGrade + "g." + gradeKey + "." + 1));
	}

	/**
	 * Looks up the label of every grade from 1 to numberOfGrade for the
	 * current gradeType.
	 * 
	 * @return List<String>
	 */
	public List<String> getGradeTextList() {
		HashMap hm = Question.getGradeTextMap();
		List<String> al = new ArrayList<String>();
		// Unlike getNumberOfGradeList there is no null check, so a null numberOfGrade throws here.
		// For gradeType 2 and 3 grades it looks up "question.3g.sat.1" to "question.3g.sat.3" in
		// order, and a missing key adds a null entry. An unknown gradeType adds nothing, so the
		// list comes back empty.
		for (int i = 1; i <= this.numberOfGrade.intValue(); i++) {
			switch (this.getGradeType()) {
			case 1:
				al.add((String) hm.get("question." + this.numberOfGrade + "g." + "imp" + "." + i));
				break;
			case 2:
				al.add((String) hm.get("question." + this.numberOfGrade + "g." + "sat" + "." + i));
				break;
			case 3:
				al.add((String) hm.get("question." + this.numberOfGrade + "g." + "agr" + "." + i));
				break;
			case 4:
				al.add((String) hm.get("question." + this.numberOfGrade + "g." + "goo" + "." + i));
				break;
			case 5:
				al.add((String) hm.get("question." + this.numberOfGrade + "g." + "rel" + "." + i));
				break;
			default:
			}

		}
		return (al);
	}
}
