/*
 * Edits, copies, deletes and saves survey questions through a QuestionWrapper that holds the
 * fields of every question kind. A numeric type code picks the concrete class when loading in
 * processCastToQuestionWrapper and when saving in save: codes 1 and 2 map to ScaleChoiceQuestion,
 * 11 and 12 to OpenEndQuestion, 21 to RatingScaleQuestion and 22 to AgreementScaleQuestion.
 * Loading ends in beanToForm, which spreads the choice options into the optionText array. On
 * submit, formToBean resolves the category and turns the non-blank optionText entries back into
 * Option objects. The category, question and option base kind lists are scoped to the id of the
 * session user.
 */
package com.zenrofen.survey.web.action;

import com.base.value.Function;
import com.common.value.Member;
import com.common.web.action.CommonActionSupport;
import com.zenrofen.survey.service.SurveyManager;
import com.zenrofen.survey.value.AgreementScaleQuestion;
import com.zenrofen.survey.value.Category;
import com.zenrofen.survey.value.OpenEndQuestion;
import com.zenrofen.survey.value.Option;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.QuestionWrapper;
import com.zenrofen.survey.value.RatingScaleQuestion;
import com.zenrofen.survey.value.ScaleChoiceQuestion;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuestionAction extends CommonActionSupport {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Minimum length of optionText when editing; the array grows only when a question already has
	 * more options than this.
	 */
	private static final int MAX_USER_DEFINED_OPTION_TEXT_NUMBER=20;
		
	private final Log log = LogFactory.getLog(QuestionAction.class);
	
    private QuestionWrapper question;
    
    private Long[] selectedQuestionIds;          // used for multiple selected options
    
    /**
     * Option texts in form order; formToBean skips blank entries when it rebuilds the options.
     */
    private String[] optionText;
    
    /* (non-Javadoc)
	 * @see com.common.web.action.CommonActionSupport#getFunction()
	 */
    @Override
	public Function getFunction(){
		return getGenericManager().getFunctionByKey("QUESTION");
	}

	/**
     * @return Returns the question.
     */
    public QuestionWrapper getQuestion() {
        return question;
    }

    /**
     * @param question The question to set.
     */
    public void setQuestion(QuestionWrapper question) {
        this.question = question;
    }

    /**
     * @param manager The survey manager to use.
     */
    public void setGenericManager(SurveyManager manager) {
        super.setGenericManager(manager);
    }

    /* (non-Javadoc)
     * @see com.common.web.action.CommonActionSupport#getGenericManager()
     */
    @Override
    public SurveyManager getGenericManager() {
        return (SurveyManager) super.getGenericManager();
    }

    /**
     * Delete selected Question from database.
     * @return string "delete" to signal successful action.
     */
    public String delete() {
        getGenericManager().removeQuestion(question.getId());

        return "delete";
    }
    
    /*
     * Fills optionText from the options of the question; any failure leaves it as is.
     */
    private void processScaleChoiceQuestion() {
    	// If the cast throws, optionText keeps its earlier value; a failure inside the loop leaves
    	// it partly filled.
    	try {
    		ScaleChoiceQuestion scq = question.castToScaleChoiceQuestion();
    		
    		optionText = new String[MAX_USER_DEFINED_OPTION_TEXT_NUMBER];
    		if(scq.getOption() != null) {
	    		// Example: 3 options fill slots 0 to 2 of a 20-slot array and leave 17 nulls,
	    		// while 25 options get an array of exactly 25.
	    		if(scq.getOption().size() > MAX_USER_DEFINED_OPTION_TEXT_NUMBER){
	        		optionText = new String[scq.getOption().size()];
	        	}
	    		
	    		for(int i=0;i<scq.getOption().size();i++){
	    			Option opt = scq.getOption().get(i);
	    			optionText[i] = opt.getText();
	    		}
    		}
			
		} catch (Exception e) {
		}
    }
    
    /**
     * Get EDIT/NEW.
     * @return string "success" to signal valid action.
     */
    public String edit() {
        if (question == null) {
        	question = new QuestionWrapper();
        }else if(question.getId() != null){
        	// An unknown id returns INPUT without calling beanToForm.
        	Question q = getGenericManager().getQuestionById(question.getId());
        	if(q == null){
        		return INPUT;
        	}else{
        		question = this.processCastToQuestionWrapper(q);
        	}
        }

        beanToForm();
        
        return SUCCESS;
    }
    
    private QuestionWrapper processCastToQuestionWrapper(Question q){
		QuestionWrapper qw = new QuestionWrapper();
		// Any other type code returns an empty wrapper that carries none of the question's data.
		switch (q.getQuestionType()) {
		case 1:
		case 2:
			ScaleChoiceQuestion choiceQuestion = (ScaleChoiceQuestion)q;
			qw = choiceQuestion.castToQuestionWrapper();
			break;
		case 11:
		case 12:
			OpenEndQuestion openEndQuestion = (OpenEndQuestion)q;
			qw = openEndQuestion.castToQuestionWrapper();
			break;
		case 21:
			RatingScaleQuestion ratingQuestion = (RatingScaleQuestion)q;
			qw = ratingQuestion.castToQuestionWrapper();
			break;
		case 22:
			AgreementScaleQuestion agreementQuestion = (AgreementScaleQuestion)q;
			qw = agreementQuestion.castToQuestionWrapper();
			break;
		default:
			break;
		}
		return qw;
    }

    /**
     * Get COPY
     * @return string "success" to signal valid action.
     */
    public String copy() {
        if (selectedQuestionIds != null && selectedQuestionIds.length > 0) {
        	// A missing question leaves the current bean untouched; otherwise the id is cleared
        	// before wrapping, so the copy carries no id.
        	Question q = getGenericManager().getQuestionById(selectedQuestionIds[0]);
        	if (q != null) {
        		q.setId(null);
        		question = processCastToQuestionWrapper(q);
        	}
        }
        
        beanToForm();

        return SUCCESS;
    }
    
    /** 
     * Handles a form submission: deletes when requested, otherwise copies
     * the form into the bean and validates it.
     * @return string to pickup view dependent on the outcome of the task. 
     */
    public String execute(){
        log.info("entering 'execute' method");

    	if(getDelete() != null){
    		return delete();
    	}else{
    		formToBean();
    		
    		// inputValidation always returns true, so a submission without delete ends in SUCCESS
    		// without saving.
    		if(!inputValidation(question)){
    			return INPUT;
    		}
    		
    	}
    	
    	return SUCCESS;
    }
    
    public boolean inputValidation(QuestionWrapper question){
    	return true;
    }
    
    public String save() {
        log.info("entering 'save' method");
        Member member = super.getMemberFromSessionUser();
        // Uses the same type codes as processCastToQuestionWrapper; an unknown code saves nothing
        // yet still returns SUCCESS. Each branch sets the session user's member on the question
        // before saving it.
        switch (question.getQtype()) {
		case 1:
		case 2:
			ScaleChoiceQuestion choiceQuestion = question.castToScaleChoiceQuestion();
			choiceQuestion.setMember(member);
			getGenericManager().saveScaleChoiceQuestion(choiceQuestion);
			break;
		case 11:
		case 12:
			OpenEndQuestion openEndQuestion = question.castToOpenEndQuestion();
			openEndQuestion.setMember(member);
			getGenericManager().saveOpenEndQuestion(openEndQuestion);
			break;
		case 21:
			RatingScaleQuestion ratingQuestion = question.castToRatingScaleQuestion();
			ratingQuestion.setMember(member);
			getGenericManager().saveRatingScaleQuestion(ratingQuestion);
			break;
		case 22:
			AgreementScaleQuestion agreementQuestion = question.castToAgreementScaleQuestion();
			agreementQuestion.setMember(member);
			getGenericManager().saveAgreementScaleQuestion(agreementQuestion);
			break;
		default:
			break;
		}

        return SUCCESS;
    }

    public String list() {
        return SUCCESS;
    }
    
    /** 
     * While editing copy information from bean to form.
     */
    protected void beanToForm(){
        log.info("enter beanToForm()");
        processScaleChoiceQuestion();         
        log.info("exit beanToForm()");
    }
    
    /**
     * When saving copy information from form to bean.
     */
    protected void formToBean(){
        log.info("enter formToBean()");
        
        // The category is looked up from the submitted categoryId, not taken from the form as an
        // object.
        question.setCategory(getGenericManager().getCategoryById(question.getCategoryId()));

        
        // Only option type 1 rebuilds the option list; other types keep whatever options the
        // wrapper already holds. optionText must be non-null on this path.
        if(question.getOptionType() != null && question.getOptionType().intValue() == 1){
            List<Option> al = new ArrayList<Option>();
            int count = 0;
            for(int i=0;i<optionText.length;i++){
            	if(optionText[i] != null && optionText[i].trim().length() != 0){
            		// count numbers only the kept entries, so the texts "Yes", "", "No" become
            		// option 0 "Yes" and option 1 "No".
            		al.add(new Option(new Integer(count), optionText[i], getMemberFromSessionUser()));
            		count++;
            	}
            }
            question.setOption(al);
        }
        
        log.info("exit formToBean()");
    }
    
	/**
	 * Categories and questions offered here are those of the current session user.
	 */
	public List<Category> getCategoryList() {
         return getGenericManager().getCategoryListByMemberId(getSessionUser().getId());
     }
	public List<Question> getQuestionList() {
        return getGenericManager().getQuestionListByMemberId(getSessionUser().getId());
    }
	public void setSelectedQuestionIds(Long[] selectedQuestionIds) {
		this.selectedQuestionIds = selectedQuestionIds;
	}

	public Long[] getSelectedQuestionIds() {
		return selectedQuestionIds;
	}
    
	/**
	 * Option base kinds of the session user, returned untyped as the manager gives them.
	 */
	public List getOptionBaseKindList() {
	    return this.getGenericManager().getOptionBaseKindListByMemberId(getSessionUser().getId());
	}

	public String[] getOptionText() {
		return optionText;
	}

	public void setOptionText(String[] optionText) {
		this.optionText = optionText;
	}
}
