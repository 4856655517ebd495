package com.zenrofen.survey.value;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Flat carrier that holds the members of every question subclass. The castTo methods rebuild a
 * typed question, and each one copies only the members that type uses.
 */
public class QuestionWrapper {

	private Integer qtype;

	private final static long serialVersionUID = 1L;
	private Integer gradeType;
	private Integer numberOfGrade;

	private Integer choiceNum;
	private List<Option> option;
	private Integer optionType;
	private String optionBaseKind;

	private Long id;
	private String name;
	private String text;
	private String remark;
	private Category category;
	private Long categoryId;
	private Integer openEndType;
	private Boolean required;
	/**
	 * needOpenOption starts as false, while required starts as null.
	 */
	private Boolean needOpenOption = new Boolean(false);

	public String getCaption_() {
		return (new ToStringBuilder(this)
				.append("id", this.getId()).append("qtype", this.getQtype()).append("option", this.getOption())
				.append("name", this.getName()).append("text", this.getText()).append("remark", this.getRemark())
				.append("category", this.getCategory()).append("gradeType", this.getGradeType())
				.append("numberOfGrade", this.getNumberOfGrade()).append("choiceNum", this.getChoiceNum())
				.append("optionType", this.getOptionType()).append("optionBaseKind", this.getOptionBaseKind())
				.toString());
	}

	public OpenEndQuestion castToOpenEndQuestion() {
		OpenEndQuestion q = new OpenEndQuestion();

		q.setRequired(this.getRequired());
		q.setCategory(this.getCategory());
		q.setId(this.getId());
		q.setName(this.getName());
		// qtype is written both to the question type and to openEndType; getQuestionType() reads
		// openEndType, so openEndType is what counts.
		q.setQuestionType(this.getQtype());
		q.setRemark(this.getRemark());
		q.setText(this.getText());
		q.setOpenEndType(this.getQtype());
		q.setNeedOpenOption(this.getNeedOpenOption());
		return q;
	}

	public RatingScaleQuestion castToRatingScaleQuestion() {
		RatingScaleQuestion q = new RatingScaleQuestion();

		q.setRequired(this.getRequired());
		q.setCategory(this.getCategory());
		// choiceNum is taken from qtype, which mirrors castToQuestionWrapper storing the type in
		// choiceNum. The wrapper's own choiceNum is never read back.
		q.setChoiceNum(this.getQtype());
		q.setId(this.getId());
		q.setName(this.getName());
		q.setOption(this.getOption());
		q.setOptionBaseKind(this.getOptionBaseKind());
		q.setOptionType(this.getOptionType());
		q.setQuestionType(this.getQtype());
		q.setRemark(this.getRemark());
		q.setText(this.getText());
		q.setNeedOpenOption(this.getNeedOpenOption());
		return q;
	}

	public AgreementScaleQuestion castToAgreementScaleQuestion() {
		AgreementScaleQuestion q = new AgreementScaleQuestion();

		q.setRequired(this.getRequired());
		q.setCategory(this.getCategory());
		// gradeType and numberOfGrade are copied only here; the other casts drop them.
		q.setChoiceNum(this.getQtype());
		q.setGradeType(this.getGradeType());
		q.setId(this.getId());
		q.setName(this.getName());
		q.setNumberOfGrade(this.getNumberOfGrade());
		q.setOption(this.getOption());
		q.setOptionBaseKind(this.getOptionBaseKind());
		q.setOptionType(this.getOptionType());
		q.setQuestionType(this.getQtype());
		q.setRemark(this.getRemark());
		q.setText(this.getText());
		q.setNeedOpenOption(this.getNeedOpenOption());
		return q;
	}

	public ScaleChoiceQuestion castToScaleChoiceQuestion() {
		ScaleChoiceQuestion q = new ScaleChoiceQuestion();

		q.setRequired(this.getRequired());
		q.setCategory(this.getCategory());
		q.setChoiceNum(this.getQtype());
		q.setId(this.getId());
		q.setName(this.getName());
		q.setOption(this.getOption());
		q.setOptionBaseKind(this.getOptionBaseKind());
		q.setOptionType(this.getOptionType());
		q.setQuestionType(this.getQtype());
		q.setRemark(this.getRemark());
		q.setText(this.getText());
		q.setNeedOpenOption(this.getNeedOpenOption());
		return q;
	}

	/**
	 * @return Returns the qtype.
	 */
	public Integer getQtype() {
		return qtype;
	}

	/**
	 * @param qtype
	 *            The qtype to set.
	 */
	public void setQtype(Integer qtype) {
		this.qtype = qtype;
	}

	/**
	 * @see org.apache.commons.lang.builder.ToStringBuilder#toString()
	 */
	public String toString() {

		return (getCaption_());
	}

	/**
	 * @return Returns the category.
	 */
	public Category getCategory() {
		return category;
	}

	/**
	 * @param category
	 *            The category to set.
	 */
	public void setCategory(Category category) {
		this.category = category;
	}

	public Long getCategoryId() {
		// The linked category's id wins over the stored categoryId.
		if (this.category != null) {
			if (this.category.getId() != null) {
				return (this.category.getId());
			}
		}
		return (this.categoryId);
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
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
	 * @return Returns the id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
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
	public void setOption(List<Option> option) {
		this.option = option;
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
	 * @return Returns the remark.
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            The remark to set.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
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

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getNeedOpenOption() {
		return needOpenOption;
	}

	public void setNeedOpenOption(Boolean needOpenOption) {
		this.needOpenOption = needOpenOption;
	}

}
