/*
 * Web action that edits, copies, deletes, saves and lists surveys, and draws one answer chart per
 * question as a PNG. Request values arrive through setters as strings, an uploaded file and id
 * arrays. formToBean turns them into Survey fields: dates, type, picture, member and question
 * links. beanToForm turns dates back into strings before a page is shown. execute sends delete
 * requests to delete and otherwise converts and validates the form; save stamps audit fields,
 * persists through SurveyManager and then stores the uploaded picture.
 */
package com.zenrofen.survey.web.action;

import com.base.util.Tools;
import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.NameValue;
import com.common.web.action.CommonActionSupport;
import com.zenrofen.survey.chart.ChartCreator;
import com.zenrofen.survey.service.SurveyManager;
import com.zenrofen.survey.value.OptionBase;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.SummarizedAnswer;
import com.zenrofen.survey.value.Survey;
import com.zenrofen.survey.value.SvyQuestion;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.servlet.ServletUtilities;

public class SurveyAction extends CommonActionSupport {
    private static final long serialVersionUID = 1L;
    private final Log log = LogFactory.getLog(SurveyAction.class);
    private Survey survey;
    private String publishedStartDate;
    private String publishedEndDate;
    
    private File filePicture;
    private String filePictureContentType;
    private String filePictureFileName;
    private String removePicture;
    private Long[] selectedSurveyIds;
    private String questionIdStr;
    private Long[] questionIds;
    private String sessionId;
    private String uid;
    
    public Function getFunction() {
        return getGenericManager().getFunctionByKey("SURVEY"); //$NON-NLS-1$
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
		    // Uses the id bound from the request; no null check is made on survey here.
		    getGenericManager().removeSurvey(survey.getId());
		    return "delete"; //$NON-NLS-1$
		}
	
		public String edit() {   
  		// A null survey gives a blank one; a survey with an id is replaced by the stored copy,
  		// dropping any other bound values; a survey without an id is kept as submitted.
  		if (survey == null) {
  			survey = new Survey();
				} else
					if (survey.getId() != null) {
						survey = getGenericManager().getSurveyById(survey.getId());
					}		
		    beanToForm();
		    return "success"; //$NON-NLS-1$
		}
	
	public String editOnline() {   
		if (survey == null) {
			survey = new Survey();
		} else
			if (survey.getId() != null) {
				survey = getGenericManager().getSurveyById(survey.getId());
				// Only status 0 opens the form; any other status returns "expired". A null survey
				// or one with no id falls through to "input" without beanToForm.
				if(survey.getStatus()== 0)
				{
					beanToForm();
					return "success"; //$NON-NLS-1$
				}
				else
				{
					return "expired";
				}
			}
		
		return "input";
	}
	
		public String copy() {
		   // Only the first selected id is copied; clearing its id makes the next save create a
		   // new survey instead of updating the source.
		   if (selectedSurveyIds != null && selectedSurveyIds.length > 0) {
		       Survey obj = getGenericManager().getSurveyById(selectedSurveyIds[0]);
		       obj.setId(null);
		       survey = obj;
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
	
	public String save() {
		  log.info("entering 'save' method"); //$NON-NLS-1$
	       
	      Timestamp ts = Tools.getCurrentTimestamp();
	   
	      // Created fields are set only when there is no id yet, that is, on the first save;
	      // modified fields are set on every save.
	      if(survey.getId() == null){
	         survey.setCreatedDate(ts);	         
	         survey.setCreatedUser(getSessionUser().getLoginId());
	      }	   
	      
	      survey.setLastModifiedDate(ts);
		  survey.setLastModifiedUser(getSessionUser().getLoginId());	
		  
		  getGenericManager().saveSurvey(survey);
		  
		  // Runs after saveSurvey, so it receives the survey id as it stands after persisting.
		  saveFileToLocal(filePictureFileName, filePicture, getTextWithArgs("survey.uploadPicture.dir"), survey.getId()); //$NON-NLS-1$
	
		  return "success";
	}
		
	   
	public String list() {
	    return "success";
	}
	
	protected void beanToForm() 
	{
		log.info("enter beanToForm()");

		publishedStartDate = Tools.dateToString(survey.getPublishedStartDate());
		publishedEndDate = Tools.dateToString(survey.getPublishedEndDate());
		// The grade text map is set through a static call on Question, so it applies at class
		// level rather than to this survey.
		Question.setGradeTextMap(prepareGradeTextHashMap());
		
		log.info("exit beanToForm()");
	}
	
	protected void formToBean() 
	{
		log.info("enter formToBean()");
	
		survey.setPublishedStartDate(Tools.convertToDate(publishedStartDate));
		survey.setPublishedEndDate(Tools.convertToDate(publishedEndDate));
		// Resolves the submitted type id into its AppProperty.
		survey.setSurveyType(getAppPropertyById(survey.getSurveyTypeId()));                
		
		// A non-empty removePicture replaces the picture with the new upload and removes the old
		// stored file. Otherwise an existing picture id reloads the stored record, and a survey
		// with no picture id takes the new upload.
		if (getRemovePicture() != null && getRemovePicture().length() > 0)
		{
		    survey.setPicture(computeUploadedFile(filePictureFileName, filePicture));
		    removeUploadedFile(getTextWithArgs("survey.uploadPicture.dir"), survey.getPictureId(), survey.getPictureFileName());		    	
		} else 
			if (survey.getPictureId() != null)
				{
				survey.setPicture(getGenericManager().getUploadedFileById(survey.getPictureId()));
				}
			else
				{
		    	survey.setPicture(computeUploadedFile(filePictureFileName, filePicture));
				}		
		
						
		survey.setMember(getMemberFromSessionUser());
					
		// The question links are rebuilt from the submitted id string, replacing whatever list the
		// survey held.
		questionIds =  parseIdStringToIdArray(getQuestionIdStr());
		survey.setSvyQuestion(getGenericManager().getSvyQuestionListByQuestionIds(questionIds));
		
		log.info("exit formToBean()");
	}
	
	
	/**
	 * Joins the linked question ids with commas; questions 4, 9 and 12 give "4,9,12". With no
	 * survey or no questions it returns "".
	 */
	public String getQuestionIdString() {
	    StringBuffer sb = new StringBuffer();
	    if (survey != null && survey.getSvyQuestion() != null && survey.getSvyQuestion().size() != 0) {
	        for (int i=0 ; i< survey.getSvyQuestion().size() ; ++i) {
	        	SvyQuestion svyq = survey.getSvyQuestion().get(i);
	            if (i == 0) {
	                sb.append(svyq.getQstn().getId().toString());
	            } else {
	                sb.append("," + svyq.getQstn().getId().toString()); //$NON-NLS-1$
	            }
	        }
	        return sb.toString();
	    } else
	        return ""; //$NON-NLS-1$
	}


	public List<OptionBase> getOptionBaseListByKindAndMemberId(String kind, Long memberId) {
  	  // A null kind returns an empty list without querying.
  	  if (kind != null) {
  		  return getGenericManager().getOptionBaseItemListByKindAndMemberId(kind, memberId);
  	  } else
  		  return new ArrayList<OptionBase>();
    }
	
	public void setPublishedStartDate(String val) {
		this.publishedStartDate = val;
	}
	public String getPublishedStartDate() {
		return publishedStartDate;
	}
	public void setPublishedEndDate(String val) {
		this.publishedEndDate = val;
	}
	public String getPublishedEndDate() {
		return publishedEndDate;
	}
	
	public List<AppProperty> getSurveyTypeList() {
   	  return super.getAppPropertyList("survey.type"); //$NON-NLS-1$
    }
	
	
	public void setFilePicture(File val) {
		this.filePicture = val;
	}
	public File getFilePicture() {
		return filePicture;
	}
	
	public void setFilePictureContentType( String val )
	{
		this.filePictureContentType = val;
	}
	public String getFilePictureContentType()
	{
		return filePictureContentType;
	}
	
	public void setFilePictureFileName(String val) {
		this.filePictureFileName = val;
	}
	public String getFilePictureFileName() {
		return filePictureFileName;
	}
	
	public void setRemovePicture(String val) {
		this.removePicture = val;
	}
	public String getRemovePicture() {
		return removePicture;
	}
    
    public List<Survey> getSurveyList() {      
	    return getGenericManager().getSurveyListByMemberId(getSessionUser().getId());
    }

	public void setSelectedSurveyIds(Long[] val) {
	    this.selectedSurveyIds = val;
	}
	public Long[] getSelectedSurveyIds() {
	    return selectedSurveyIds;
	}
	
    /**
     * @return Returns the questionIdStr.
     */
    public String getQuestionIdStr() {
        return questionIdStr;
    }
    /**
     * @param questionIdStr The questionIdStr to set.
     */
    public void setQuestionIdStr(String questionIdStr) {
        this.questionIdStr = questionIdStr;
    }
    /**
     * @return Returns the questionIds.
     */
    public Long[] getQuestionIds() {
        return questionIds;
    }
    /**
     * @param questionIds The questionIds to set.
     */
    public void setQuestionIds(Long[] questionIds) {
        this.questionIds = questionIds;
    }
    
    public List<NameValue> getRatingList() {
    	List<NameValue> al = new ArrayList<NameValue>();
    	// Builds ratings 0 through 99, each using the number as both value and label.
    	for (int i=0; i<100; i++) {
    		al.add(new NameValue(i, String.valueOf(i)));
    	}
    	return al;
    }
    
	/**
	 * Stores an explicit session id; getSessionId prefers it and otherwise lowercases the current
	 * session's id.
	 */
	public void setDis(String sid) {
		this.sessionId = sid;
	}
	
	public String getSessionId() {
	    if (sessionId == null)
	        return getSession().getId().toLowerCase();
	    else
	        return sessionId;
	}
    
    private String getImagefilePrefix(Survey survey, Long qid) {
    	// Ids are joined with no separator: survey 12 with question 3 gives "svy123", the same as
    	// survey 1 with question 23.
    	return "svy" + survey.getId() + qid;
    }
    
    public List<SummarizedAnswer> getSummarizedAnswerList() {
    	return getGenericManager().getSummarizedAnswerBySurvey(survey.getId());
    }
    
	public String getImageFilename(Survey survey, Long qid, int width, int height, int fontSize, String color) {
    	// Builds the chart from this question's summarized answers, using the font name from the
    	// "survey.fontName" text and the given size and colour.
    	SummarizedAnswer summarizedAnswer = getGenericManager().getSummarizedAnswerBySurveyIdAndQuestionId(survey.getId(), qid);
        ChartCreator cc = new ChartCreator(summarizedAnswer, this.getText("survey.fontName"), fontSize, color);
        JFreeChart chart = null;
        String filename = null;
        try {
            chart = cc.createChart(width, height);
            ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
            // The height is raised to the chart's predicted height when that is larger; a larger
            // requested height is kept.
            if (cc.getPredictImageHeight() > height) {
            	height = cc.getPredictImageHeight();
            }
            // The prefix is global in ServletUtilities: set it and save under one lock.
            synchronized (ServletUtilities.class) {
            	ServletUtilities.setTempFilePrefix(getImagefilePrefix(survey, qid));
            	filename = ServletUtilities.saveChartAsPNG(chart, width, height, info, getSession());
            }
        } catch (IOException ex) {
            // On an IOException the trace is printed and null is returned as the filename.
            ex.printStackTrace();
        }
        return filename;
    }

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

    
}
