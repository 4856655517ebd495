/*
 * Web action that maintains the questions attached to a survey and their order. edit reloads the
 * stored survey and, when the requested action is "sort", passes two question ids and their
 * sequence numbers to updateSvyQuestionSeqNo. execute runs formToBean, which loads the stored
 * survey again. It then rebuilds the question links from the stored question ids combined with
 * insertedIds and deletedIds. save stamps audit fields and persists, and the list getters used by
 * the page reload the survey through SurveyManager.
 */
package com.zenrofen.survey.web.action;

import com.base.util.Tools;
import com.base.value.Function;
import com.common.web.action.CommonActionSupport;
import com.zenrofen.survey.service.SurveyManager;
import com.zenrofen.survey.value.Category;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.Survey;
import com.zenrofen.survey.value.SvyQuestion;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SurveyAssignAction extends CommonActionSupport {
    private static final long serialVersionUID = 1L;
    private final Log log = LogFactory.getLog(SurveyAssignAction.class);
    private Survey survey;
    private Long questionCategoryId;
	private Long[] insertedIds;
	private Long[] deletedIds;
	private Long[] questionIds;
	private String questionIdStr;
	private Long myId;
	private Long otherId;
	private Integer mySeqNo;
	private Integer otherSeqNo;
	
    public Function getFunction() {
        return getGenericManager().getFunctionByKey("SURVEYASSIGN"); //$NON-NLS-1$
    }
  
    public Survey getSurvey() {
        return survey;
    }
    public void setSurvey(Survey val) {
        this.survey = val;
    }
    
    public void setGenericManager(SurveyManager m) {
        super.setGenericManager(m);
    }
    
    public SurveyManager getGenericManager() {
        return ((SurveyManager) super.getGenericManager());
    }
    
		public String delete() {
		    return "delete"; //$NON-NLS-1$
		}
		
		public String edit() {   
			// Requires a bound survey with an id; the bound object is replaced by the stored one.
			survey = getGenericManager().getSurveyById(survey.getId());
			
			// The order update runs after the survey was loaded, so this survey object may still
			// hold the old order; getSvyQuestionList reloads it when the page reads the list.
			if ("sort".equals(super.getWhichAction()) ) {
				getGenericManager().updateSvyQuestionSeqNo(survey.getId(), myId, mySeqNo, otherId, otherSeqNo);
			}
			
			beanToForm();
			return "success"; 
		}
		
		public String execute() {
		    log.info("entering 'execute' method"); //$NON-NLS-1$
	
		    // The delete flag is checked first, so delete requests skip form conversion.
		    if (getDelete() != null) {
		        return delete();
		    }	    	    
		    
		    formToBean();
		    
	        if (!inputValidation(survey))
	            return "input"; //$NON-NLS-1$
		    
		    return "success";
		}
	
		public boolean inputValidation(Survey val) {
		    return true;
		}
		
		public List<Question> getQuestionListByCategory() {
			// With no category chosen it returns an empty list without querying.
			if (getQuestionCategoryId() == null) {
				return new ArrayList<Question>();
			} else {
			    return getGenericManager().getQuestionListByCategoryAndMemberId(getQuestionCategoryId(), getSessionUser().getId());
			}
		}
	
	public String save() {
		  log.info("entering 'save' method"); //$NON-NLS-1$
	       
	      Timestamp ts = Tools.getCurrentTimestamp();
	   
	      // Created fields are set only on the first save; modified fields are set on every save.
	      if(survey.getId() == null){
	         survey.setCreatedDate(ts);	         
	         survey.setCreatedUser(getSessionUser().getLoginId());
	      }	   
	      
	      survey.setLastModifiedDate(ts);
		  survey.setLastModifiedUser(getSessionUser().getLoginId());	
		  
		  getGenericManager().saveSurvey(survey);
	
		  return "success";
	}
		
	   
	public String list() {
	    return "success";
	}
	
	protected void beanToForm() 
	{
		log.info("enter beanToForm()");

		  log.info("exit beanToForm()");
	}
	
	protected void formToBean() 
	{
		log.info("enter formToBean()");
	
		// The stored survey is used, not the bound one; after the reassignment below, only the
		// question list comes from the request and other submitted fields are dropped.
		Survey svy = getGenericManager().getSurveyById(survey.getId());
		
		// Starts from the question ids already linked to the stored survey and lets filterIdArray
		// apply the inserted and deleted ids.
		Long[] ids = filterIdArray(getGenericManager().getQstnIdsFromSvyQuestionList(svy.getSvyQuestion()), insertedIds, deletedIds);	 
		svy.setSvyQuestion(getGenericManager().getSvyQuestionListByQuestionIds(ids));
		survey = svy;
					
		log.info("exit formToBean()");
	}
	
	public Long getQuestionCategoryId() {
		return questionCategoryId;
	}
	public void setQuestionCategoryId(Long questionCategoryId) {
		this.questionCategoryId = questionCategoryId;
	}

	public Long[] getDeletedIds() {
		return deletedIds;
	}

	public void setDeletedIds(Long[] deletedIds) {
		this.deletedIds = deletedIds;
	}

	public Long[] getInsertedIds() {
		return insertedIds;
	}

	public void setInsertedIds(Long[] insertedIds) {
		this.insertedIds = insertedIds;
	}

	public Long[] getQuestionIds() {
		return questionIds;
	}

	public void setQuestionIds(Long[] questionIds) {
		this.questionIds = questionIds;
	}

	public String getQuestionIdStr() {
		return questionIdStr;
	}

	public void setQuestionIdStr(String questionIdStr) {
		this.questionIdStr = questionIdStr;
	}
	
	public List<Category> getCategoryList() {
	    return getGenericManager().getCategoryListByMemberId(getSessionUser().getId());
	}
	
	public List<Question> getSelectedQuestionList() {
		List<Question> al = new ArrayList<Question>();
		// Reads the stored survey each call and returns its question list when it has links,
		// otherwise an empty list.
		if (survey != null && survey.getId() != null) {
			Survey svy = getGenericManager().getSurveyById(survey.getId());
			if (svy != null && svy.getSvyQuestion() != null) 
				return svy.getQuestionList();
			else
				return al;
		} else
			return al;
	}

	public Long getMyId() {
		return myId;
	}

	public void setMyId(Long myId) {
		this.myId = myId;
	}

	public Integer getMySeqNo() {
		return mySeqNo;
	}
	
	public void setMySeqNo(Integer mySeqNo) {
		this.mySeqNo = mySeqNo;
	}

	public Long getOtherId() {
		return otherId;
	}
	
	public void setOtherId(Long otherId) {
		this.otherId = otherId; 
	}

	public Integer getOtherSeqNo() {
		return otherSeqNo;
	}

	public void setOtherSeqNo(Integer otherSeqNo) {
		this.otherSeqNo = otherSeqNo;
	}
	
	public List<SvyQuestion> getSvyQuestionList() {
		List<SvyQuestion> result = new ArrayList<SvyQuestion>();
		if (survey != null && survey.getId() != null) {
			// Replaces the survey field with the stored copy on every call, so later reads in the
			// same request see stored values.
			survey = getGenericManager().getSurveyById(survey.getId());
				result = survey.getSvyQuestion();
		}
		return result;
	}
}
