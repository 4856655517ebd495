package com.zenrofen.survey.web.action;

import com.base.value.Function;
import com.common.web.action.CommonActionSupport;
import com.zenrofen.survey.service.SurveyManager;
import com.zenrofen.survey.value.OptionBase;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates, edits, copies and deletes option base entries, and lists those of one kind as XML grid
 * rows.
 */
public class OptionBaseAction extends CommonActionSupport {
	private static final long serialVersionUID = 1L;
	
	private final Log log = LogFactory.getLog(OptionBaseAction.class);
	
    private OptionBase optionBase;
    
    private Long[] selectedOptionBaseIds;          // used for multiple selected options
    
    /* (non-Javadoc)
	 * @see com.common.web.action.CommonActionSupport#getFunction()
	 */
	@Override
	public Function getFunction(){
		return getGenericManager().getFunctionByKey("OPTIONBASE");
	}

	/**
     * @return Returns the optionBase.
     */
    public OptionBase getOptionBase() {
        return optionBase;
    }

    /**
     * @param optionBase The optionBase to set.
     */
    public void setOptionBase(OptionBase optionBase) {
        this.optionBase = optionBase;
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
     * Delete selected OptionBase from database.
     * @return string "delete" to signal successful action.
     */
    public String delete() {
        getGenericManager().removeOptionBase(optionBase.getId());

        return "delete";
    }
    
    /**
     * Get EDIT/NEW.
     * @return string "success" to signal valid action.
     */
    public String edit() {
        if (optionBase == null) {
        	optionBase = new OptionBase();
        }else if(optionBase.getId() != null){
        	optionBase = getGenericManager().getOptionBaseById(optionBase.getId());
        }

        beanToForm();
        
        return SUCCESS;
    }
    
    /**
     * Get COPY
     * @return string "success" to signal valid action.
     */
    public String copy() {
        // Only the first selected id is copied, and its id is cleared so the form no longer points
        // at the stored entry.
        if (selectedOptionBaseIds != null && selectedOptionBaseIds.length > 0) {
        	OptionBase obj = getGenericManager().getOptionBaseById(selectedOptionBaseIds[0]);
        	obj.setId(null);
        	optionBase = obj;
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
    		
    		if(!inputValidation(optionBase)){
    			return INPUT;
    		}
    		
    	}
    	
    	return SUCCESS;
    }
    
    public boolean inputValidation(OptionBase optionBase){
    	return true;
    }
    
    public String save() {
        log.info("entering 'save' method");

        getGenericManager().saveOptionBase(optionBase);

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
        
        
        log.info("exit beanToForm()");
    }
    
    /**
     * When saving copy information from form to bean.
     */
    protected void formToBean(){
        log.info("enter formToBean()");
        
        // Every submission assigns the entry to the logged-in member.
        optionBase.setMember(getMemberFromSessionUser());
        
        log.info("exit formToBean()");
    }
    
	public List<OptionBase> getOptionBaseList() {
         return getGenericManager().getOptionBaseListByMemberId(getSessionUser().getId());
     }
    
	public void setSelectedOptionBaseIds(Long[] selectedOptionBaseIds) {
		this.selectedOptionBaseIds = selectedOptionBaseIds;
	}

	public Long[] getSelectedOptionBaseIds() {
		return selectedOptionBaseIds;
	}
	
    public List getOptionBaseKindList() {
        return this.getGenericManager().getOptionBaseKindListByMemberId(getSessionUser().getId());
    }
    
    /**
     * get OptionBase items of the current kind as grid XML rows
     * 
     * @return the XML document as a string
     */
    public String getOptionBaseItemByKindAsGrid(){
		// The kind is read from the bound optionBase, so optionBase must not be null here. Results
		// are limited to the logged-in member.
		List<OptionBase> al = getGenericManager().getOptionBaseItemListByKindAndMemberId(optionBase.getKind(), getSessionUser().getId());
    	StringBuffer sb = new StringBuffer();

		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rows>");
    	// Row numbers start at 1 and follow list order, not stored ids.
    	int i=1;
		for(OptionBase ob:al){
	    	sb.append("<row>");
	    		sb.append("<cell>").append(i++).append("</cell>");
	    		// Text is escaped so markup characters cannot break the row structure. A null text
	    		// is appended as the four letters "null".
	    		sb.append("<cell>").append(escapeXml(ob.getText())).append("</cell>");
	    	sb.append("</row>");
		}
		sb.append("</rows>");
    	return sb.toString(); 
    }

    /**
     * Replaces the five predefined XML entities. The ampersand goes first so entities already
     * produced are not escaped again: "<" becomes "&lt;", not "&amp;lt;".
     */
    private static String escapeXml(String s){
    	if(s == null){
    		return null;
    	}
    	return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    			.replace("\"", "&quot;").replace("'", "&apos;");
    }
}
