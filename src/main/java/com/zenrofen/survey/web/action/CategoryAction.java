package com.zenrofen.survey.web.action;

import com.base.util.Tools;
import com.base.value.Function;
import com.common.web.action.CommonActionSupport;
import com.zenrofen.survey.service.SurveyManager;
import com.zenrofen.survey.value.Category;

import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates, edits, copies and deletes categories belonging to the logged-in member.
 */
public class CategoryAction extends CommonActionSupport {
	private static final long serialVersionUID = 1L;
	
	private final Log log = LogFactory.getLog(CategoryAction.class);
	
    private Category category;
    
    private Long[] selectedCategoryIds;          // used for multiple selected options
    
    /* (non-Javadoc)
	 * @see com.common.web.action.CommonActionSupport#getFunction()
	 */
	@Override
	public Function getFunction(){
		return getGenericManager().getFunctionByKey("CATEGORY");
	}

	/**
     * @return Returns the category.
     */
    public Category getCategory() {
        return category;
    }

    /**
     * @param category The category to set.
     */
    public void setCategory(Category category) {
        this.category = category;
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
     * Delete selected Category from database.
     * @return string "delete" to signal successful action.
     */
    public String delete() {
        getGenericManager().removeCategory(category.getId());

        return "delete";
    }
    
    /**
     * Get EDIT/NEW.
     * @return string "success" to signal valid action.
     */
    public String edit() {
        if (category == null) {
        	category = new Category();
        }else if(category.getId() != null){
        	category = getGenericManager().getCategoryById(category.getId());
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
        // at the stored category.
        if (selectedCategoryIds != null && selectedCategoryIds.length > 0) {
        	Category obj = getGenericManager().getCategoryById(selectedCategoryIds[0]);
        	obj.setId(null);
        	category = obj;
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
    		
    		if(!inputValidation(category)){
    			return INPUT;
    		}
    		
    	}
    	
    	return SUCCESS;
    }
    
    public boolean inputValidation(Category category){
    	return true;
    }
    
    public String save() {
        log.info("entering 'save' method");

        Timestamp ts = Tools.getCurrentTimestamp();
        // Created date and user are set only while the category has no id yet. The last-modified
        // fields are set on every save.
        if(category.getId() == null){
        	category.setCreatedDate(ts);
        	category.setCreatedUser(getSessionUser().getLoginId());
        }
        category.setLastModifiedDate(ts);
        category.setLastModifiedUser(getSessionUser().getLoginId());

        // Level is one more than the parent's, so a parent at level 2 gives 3. The parent's level
        // must not be null. Without a parent, the level is left as submitted.
        if(category.getParent() != null){
        	category.setLevel(new Integer(category.getParent().getLevel().intValue() + 1));
        }
        getGenericManager().saveCategory(category);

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
        
        // The parent is looked up by the submitted parentId and replaces any parent object already
        // on the bean.
        Category parent  = this.getGenericManager().getCategoryById(category.getParentId());
        category.setParent(parent);
        // Every submission assigns the category to the logged-in member.
        category.setMember(getMemberFromSessionUser());
        
        log.info("exit formToBean()");
    }
    
	public List<Category> getParentList() {
        // Parent choices come only from the logged-in member's categories.
        return getGenericManager().getParentListByMemberId(getSessionUser().getId());
    }
    
	public List<Category> getCategoryList() {
         return getGenericManager().getCategoryListByMemberId(getSessionUser().getId());
     }
    
	public void setSelectedCategoryIds(Long[] selectedCategoryIds) {
		this.selectedCategoryIds = selectedCategoryIds;
	}

	public Long[] getSelectedCategoryIds() {
		return selectedCategoryIds;
	}
	
}
