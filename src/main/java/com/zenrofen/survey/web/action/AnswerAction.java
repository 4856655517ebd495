/*
 * Collects one submitted answer per question of a survey and stores them in bulk, and also holds
 * the edit, copy and delete handlers for single Answer beans. execute runs formToBean, which reads
 * request parameters ans0, ans1 and so on against the parsed question ids. It builds Answer
 * objects that share one session id, timestamp, member and client address, and keeps them in
 * result; save then hands result to the survey manager. edit and copy load an Answer through the
 * manager and then call beanToForm, which only logs. getGenericManager casts the inherited manager
 * to SurveyManager, so the injected manager must be one.
 */
package com.zenrofen.survey.web.action;

import com.base.util.Tools;
import com.base.value.Function;
import com.common.value.Member;
import com.common.web.action.CommonActionSupport;
import com.zenrofen.survey.service.SurveyManager;
import com.zenrofen.survey.value.Answer;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.Survey;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnswerAction extends CommonActionSupport {
	private static final long serialVersionUID = 1L;
	
	private final Log log = LogFactory.getLog(AnswerAction.class);
	
    private Answer answer;
    
    /**
     * Ids picked in a list; copy uses only the first of them.
     */
    private Long[] selectedAnswerIds;          // used for multiple selected options
    
    /**
     * Upper bound on how many ansN parameters formToBean reads; the number of parsed question ids
     * also caps it.
     */
    private Integer numberOfQuestion;
    
    /**
     * Question ids held as one string and split by the inherited parseIdStringToIdArray; the id at
     * position i pairs with parameter ans plus i.
     */
    private String questionIds;
    
	/**
	 * Filled through the dis property pair; when it is null or empty, formToBean generates a fresh
	 * id.
	 */
	private String sessionId;
	
	private Long surveyId;
	
	/**
	 * Answers built by formToBean and persisted by save.
	 */
	private List<Answer> result;
	
	/**
	 * formToBean turns an empty uid into null before copying it onto each answer.
	 */
	private String uid;
    
    /* (non-Javadoc)
	 * @see com.common.web.action.CommonActionSupport#getFunction()
	 */
	@Override
	public Function getFunction(){
		return getGenericManager().getFunctionByKey("ANSWER");
	}

	/**
     * @return Returns the answer.
     */
    public Answer getAnswer() {
        return answer;
    }

    /**
     * @param answer The answer to set.
     */
    public void setAnswer(Answer answer) {
        this.answer = answer;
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
     * Delete selected Answer from database.
     * @return string "delete" to signal successful action.
     */
    public String delete() {
        getGenericManager().removeAnswer(answer.getId());

        return "delete";
    }
    
    /**
     * Get EDIT/NEW.
     * @return string "success" to signal valid action.
     */
    public String edit() {
        if (answer == null) {
        	answer = new Answer();
        }else if(answer.getId() != null){
        	// With an id, the stored answer is reloaded and replaces what was bound from the
        	// request; without an id, the submitted bean is kept.
        	answer = getGenericManager().getAnswerById(answer.getId());
        }

        beanToForm();
        
        return SUCCESS;
    }
    
    /**
     * Get COPY
     * @return string "success" to signal valid action.
     */
    public String copy() {
        if (selectedAnswerIds != null && selectedAnswerIds.length > 0) {
        	// Only the first selected id is copied, and its id is cleared so the copy carries no
        	// id of the source.
        	Answer obj = getGenericManager().getAnswerById(selectedAnswerIds[0]);
        	obj.setId(null);
        	answer = obj;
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
    	// A non-null delete flag wins over reading the form, which is then never parsed.
    	if(getDelete() != null){
    		return delete();
    	}else{
    		formToBean();
    		
    		// inputValidation always returns true, so this path ends in SUCCESS; nothing is
    		// persisted here, because save does that.
    		if(!inputValidation(answer)){
    			return INPUT;
    		}
    		
    	}
    	
    	return SUCCESS;
    }
    
    public boolean inputValidation(Answer answer){
    	return true;
    }
    
    public String save() {
        log.info("entering 'save' method");
        
		// Only formToBean or setResult fill result, so save relies on one of them having run on
		// this instance; otherwise it passes null.
		getGenericManager().saveBulkAnswer(result);

        return SUCCESS;
    }

    public String list() {
        return SUCCESS;
    }
    
    /* 
     * While editing copy information from bean to form.
     */
    protected void beanToForm(){
        log.info("enter beanToForm()");
        
        
        log.info("exit beanToForm()");
    }
    
    /*
     * When saving copy information from form to bean.
     */
    protected void formToBean(){
        log.info("enter formToBean()");
        
        HttpServletRequest req = this.getHttpServletRequest();
        
		String addr = req.getRemoteAddr();
		
		result = new ArrayList<Answer>();	
		
		// An empty uid is treated like a missing one, so answers store null rather than an empty
		// string.
		if(uid != null && uid.length() == 0)
			uid = null;
			
		Long[] qids = parseIdStringToIdArray(questionIds);
		
		Survey svy = getGenericManager().getSurveyById(this.getSurveyId());

		String ans = null;

		// One timestamp for the whole submission, so all its answers carry the same time.
		Timestamp ts = Tools.getCurrentTimestamp();
		
		String sid = this.getSessionId();
		
		// Without a session id a new unique one is generated, so the answers of this submission
		// still share one id.
		if(sid == null || sid.length() == 0)
			sid = Tools.getUniqueId();
			
		// one answer per question, read from request parameters "ans0", "ans1", ...
		for(int i=0;i<numberOfQuestion && i<qids.length;i++){
			
			ans = req.getParameter("ans"+i);
			
			Question q = getGenericManager().getQuestionById(qids[i]);
			
			Answer a = new Answer(sid,ans,svy,q,getMemberFromSessionUser(), ts);
			
			a.setUid(this.getUid());
			a.setClient(addr);
			result.add(a);
		}
		
        log.info("exit formToBean()");
    }
 
	public List<Question> getQuestionList() {
         return getGenericManager().getQuestionListByMemberId(getSessionUser().getId());
     }
    
	public List<Member> getMemberList() {
        return getGenericManager().getMemberList();
    }

	public List<Answer> getAnswerList() {
         return getGenericManager().getAnswerList();
     }
	public void setSelectedAnswerIds(Long[] selectedAnswerIds) {
		this.selectedAnswerIds = selectedAnswerIds;
	}

	public Long[] getSelectedAnswerIds() {
		return selectedAnswerIds;
	}
	

	public Integer getNumberOfQuestion() {
		return numberOfQuestion;
	}


	public void setNumberOfQuestion(Integer numberOfQuestion) {
		this.numberOfQuestion = numberOfQuestion;
	}


	public String getQuestionIds() {
		return questionIds;
	}


	public void setQuestionIds(String questionIds) {
		this.questionIds = questionIds;
	}

	/**
	 * The sessionId field is exposed under the property name dis; getSessionId reads the same
	 * value.
	 */
	public void setDis(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getDis() {
		return sessionId;
	}
    
	public String getSessionId() {
		return this.getDis();
	}

	public Long getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(Long surveyId) {
		this.surveyId = surveyId;
	}
 
	public List<Answer> getResult() {
		return result;
	}

	public void setResult(List<Answer> result) {
		this.result = result;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
		// The console output is a side effect only; any exception from it is ignored, so the
		// assignment above always stands.
		try {
			System.out.println(new String(uid.getBytes("BIG5"),"UTF8")); 
		} catch (Exception e){};
	}
	
}
