/*
 * Holds one survey's settings, audit fields, publication window and its ordered question entries,
 * plus helpers that present them. The question entries are read through getSvyQuestion, which
 * sorts the stored list in place by seqNo and stamps each entry with its neighbours' question ids
 * and seqNos. getQuestionIds, getQuestionTypes, getRequiredList and getQuestionList all read
 * through it, so their output follows that order. Each related object (member, survey type,
 * picture) is paired with a plain id field, and its id getter prefers the object's id when it has
 * one. getStatus places the current time against the publication window, and getEid and setEid
 * convert between the id and an encrypted string.
 */
package com.zenrofen.survey.value;

import campus.tool.util.Text;
import campus.tool.util.security.Util;

import com.base.util.Tools;
import com.base.value.AppProperty;
import com.base.value.BaseObject;
import com.base.value.UploadedFile;
import com.common.value.Member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Survey extends BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String intro;
    private Integer numRecordPerPage;
    private Boolean needLogin;
    private Boolean published;
    private Date publishedStartDate;
    private Date publishedEndDate;
    private Date lastModifiedDate;
    private String lastModifiedUser;
    private Date createdDate;
    private String createdUser;
    private AppProperty surveyType;
    private Long surveyTypeId;
    private UploadedFile picture;
    private String  pictureFileName;
    private Long pictureId;

    /**
     * Stored question entries in whatever order they were set; read them through getSvyQuestion,
     * which sorts this list in place.
     */
    private List<SvyQuestion> svyQuestion;

    /**
     * Holds the last string passed to setEid; getEid does not read it but recomputes its result
     * from id.
     */
    private String eid;
	private Member member;
    private Long memberId;
    
    
	/**
	 * @return the member
	 */
	public Member getMember() {
		return member;
	}

	/**
	 * @param member the member to set
	 */
	public void setMember(Member member) {
		this.member = member;
	}

	/**
	 * @return the memberId
	 */
	public Long getMemberId() {
		// Falls back to the stored memberId only when no member is attached or the member has no
		// id yet, so an attached member with an id overrides whatever setMemberId stored.
		if (member != null && member.getId()!=null)
			return member.getId();
		else
			return memberId;
	}

	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	/** full constructor */
    public Survey(String name, String intro, Boolean published, Date publishedStartDate, Date publishedEndDate, Date lastModifiedDate, String lastModifiedUser, Date createdDate, String createdUser, AppProperty surveyType, UploadedFile picture) {
        this.name = name;
        this.intro = intro;
        this.published = published;
        this.publishedStartDate = publishedStartDate;
        this.publishedEndDate = publishedEndDate;
        this.lastModifiedDate = lastModifiedDate;
        this.lastModifiedUser = lastModifiedUser;
        this.createdDate = createdDate;
        this.createdUser = createdUser;
        this.surveyType = surveyType;
        this.picture = picture;
    }

    /** default constructor */
    public Survey() {
    }

    /**
     * Unlike the full constructor, this leaves published and picture null.
     */
    public Survey(String name, String intro, Date publishedStartDate, Date publishedEndDate, Date lastModifiedDate, String lastModifiedUser, Date createdDate, String createdUser, AppProperty surveyType) {
        this.name = name;
        this.intro = intro;
        this.publishedStartDate = publishedStartDate;
        this.publishedEndDate = publishedEndDate;
        this.lastModifiedDate = lastModifiedDate;
        this.lastModifiedUser = lastModifiedUser;
        this.createdDate = createdDate;
        this.createdUser = createdUser;
        this.surveyType = surveyType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Boolean getPublished() {
        return this.published;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public Date getPublishedStartDate() {
        return this.publishedStartDate;
    }

    public void setPublishedStartDate(Date publishedStartDate) {
        this.publishedStartDate = publishedStartDate;
    }

    public Date getPublishedEndDate() {
        return this.publishedEndDate;
    }

    public void setPublishedEndDate(Date publishedEndDate) {
        this.publishedEndDate = publishedEndDate;
    }

    public Date getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getLastModifiedUser() {
        return this.lastModifiedUser;
    }

    public void setLastModifiedUser(String lastModifiedUser) {
        this.lastModifiedUser = lastModifiedUser;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedUser() {
        return this.createdUser;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public AppProperty getSurveyType() {
        return this.surveyType;
    }

    public void setSurveyType(AppProperty surveyType) {
        this.surveyType = surveyType;
    }

    public Long getSurveyTypeId() {
        // Same preference as getMemberId: the surveyType object's id wins over the stored
        // surveyTypeId.
        if (surveyType != null && surveyType.getId()!=null) 
            return surveyType.getId(); 
        else
            return surveyTypeId;
	}

	public void setSurveyTypeId(Long id) {
            this.surveyTypeId = id;
	}
	
    public UploadedFile getPicture() {
        return this.picture;
    }

    public void setPicture(UploadedFile picture) {
        this.picture = picture;
    }

    public String getPictureFileName() {
        return this.pictureFileName;
    }

    public void setPictureFileName(String val) {
        this.pictureFileName = val;
    }

    public Long getPictureId() {
        // Same preference again: the picture's own id wins over the stored pictureId.
        if (picture != null && picture.getId()!=null) 
            return picture.getId(); 
        else
            return pictureId;
	}

	public void setPictureId(Long id) {
            this.pictureId = id;
	}
	
    /**
     * Leaves out needLogin, numRecordPerPage, member, the plain id fields and the question
     * entries.
     */
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", getId())
                .append("name",  getName())
                .append("intro", getIntro())
                .append("published", getPublished())
                .append("publishedStartDate",  getPublishedStartDate())
                .append("publishedEndDate", getPublishedEndDate())
                .append("lastModifiedDate",  getLastModifiedDate())
                .append("lastModifiedUser", getLastModifiedUser())
                .append("createdDate",  getCreatedDate())
                .append("createdUser", getCreatedUser())
                .append("surveyType",  getSurveyType())
                .append("picture", getPicture())
                .toString();
    }


    public String getCaption_() {
        return toString();
    }

    public Boolean getNeedLogin() {
        return this.needLogin;
    }

    public void setNeedLogin(Boolean needLogin) {
        this.needLogin = needLogin;
    }

    public Integer getNumRecordPerPage() {
        return this.numRecordPerPage;
    }

    public void setNumRecordPerPage(Integer numRecordPerPage) {
        this.numRecordPerPage = numRecordPerPage;
    }

    /**
     * Joins the question ids in seqNo order with commas and no trailing separator; for example,
     * entries with seqNo 2 holding question 7 and seqNo 1 holding question 3 give "3,7". An empty
     * list gives "", and every entry must have a non-null question.
     */
    public String getQuestionIds() {
        if(getSvyQuestion() == null) return "";
        StringBuffer sb = new StringBuffer();
        // getSvyQuestion is called on every pass, so each size and get call re-sorts the stored
        // list and builds a new wrapped list.
        for(int i=0;i<getSvyQuestion().size();i++){          
            SvyQuestion q = getSvyQuestion().get(i);
            if(i==0)
                sb.append(q.getQstn().getId());
            else
                sb.append(","+q.getQstn().getId());
        }
        return sb.toString(); 
    }

    /**
     * Same order and separators as getQuestionIds, but each question type is wrapped in single
     * quotes, so two entries with types X and Y give 'X','Y'.
     */
    public String getQuestionTypes() {
        if(getSvyQuestion() == null) return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<getSvyQuestion().size();i++){          
            SvyQuestion q = getSvyQuestion().get(i);
            if(i==0)
                sb.append("'"+q.getQstn().getQuestionType()+"'");
            else
                sb.append(",'"+q.getQstn().getQuestionType()+"'");
        }
        return sb.toString(); 
    }

    /**
     * Same layout as getQuestionIds, listing each question's required value unquoted.
     */
    public String getRequiredList() {
        if(getSvyQuestion() == null) return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<getSvyQuestion().size();i++){          
            SvyQuestion q = getSvyQuestion().get(i);
            if(i==0)
                sb.append(q.getQstn().getRequired());
            else
                sb.append(","+q.getQstn().getRequired());
        }
        return sb.toString(); 
    }
 
   /**
     * Check the active stataus of this survey
     *
     * @return -1 :- before publishedStartDate
     *          0 :- during publishedStartDate and publishedEndDate
     *          1 :- after publishedEndDate
     */
    public int getStatus() {
        // Both dates must be set; if either is null, the survey counts as not yet started (-1).
        if (publishedStartDate != null && publishedEndDate != null) {
            Date now = new Date();
            // Both bounds are exclusive: a time exactly equal to either date fails all three tests
            // and falls through to the final -1.
            if (now.after(publishedStartDate) && now.before(publishedEndDate)) 
                return 0;
            else if (now.before(publishedStartDate)) 
                return -1;
            else if (now.after(publishedEndDate)) 
                return 1;
            else
                return -1;
        } else {
            return -1;
        }
    }
    
    public String getEid(){
       // Without an id there is nothing to encrypt, so an unsaved survey has no eid.
       if (id==null) return null;
       // Encrypts the decimal text of the id; for example, id 42 is passed to Util.encrypt as
       // "42".
       return Util.encrypt(id+"");
    }

    public void setEid(String enVal){
      this.eid = enVal;
      // Also sets id from the string, so a later getEid returns the re-encrypted id rather than
      // the string passed in here.
      setId(Tools.convertEncryptStringToId(enVal));
    }

    public List<SvyQuestion> getSvyQuestion() {
        if (svyQuestion == null) {
            // A fresh empty list is returned but not stored, so adding to it does not attach
            // entries to the survey; use setSvyQuestion for that.
            return new ArrayList<SvyQuestion>();
        } else {
            return wrapSvyQuestionList(svyQuestion);
        }
    }
    
    private List<SvyQuestion> wrapSvyQuestionList(List<SvyQuestion> ls){
        // Sorts the caller's list in place, so the stored field's order changes as a side effect;
        // an entry with a null seqNo makes the comparator throw.
        Collections.sort(ls, new SvyGuestionComparer());
        List<SvyQuestion> result = new ArrayList<SvyQuestion>();
        SvyQuestion svyq = null;
        SvyQuestion prevSvyq = null;
        SvyQuestion nextSvyq = null;
        // Links each entry to its neighbours by question id and seqNo; for seqNos 1, 2, 3 holding
        // questions 10, 20, 30, the middle entry gets prevId 10, prevSeqNo 1, nextId 30 and
        // nextSeqNo 3, the first entry gets null prev fields and the last gets null next fields.
        for (int i=0; i<ls.size();i++){
            // Reset on each pass so that the first and last entries get null rather than a
            // neighbour left over from the previous pass.
            prevSvyq = null;
            nextSvyq = null;
            if (i>0)
                prevSvyq = ls.get(i-1);
            svyq = ls.get(i);
            if (i<ls.size()-1)
                nextSvyq = ls.get(i+1);
            Long pid = (prevSvyq==null?null:prevSvyq.getQstn().getId());
            Integer pno = (prevSvyq==null?null:prevSvyq.getSeqNo());
            Long nid = (nextSvyq==null?null:nextSvyq.getQstn().getId());
            Integer nno = (nextSvyq==null?null:nextSvyq.getSeqNo());
            svyq.setPrevId(pid);
            svyq.setNextId(nid);
            svyq.setPrevSeqNo(pno);
            svyq.setNextSeqNo(nno);
            // The result is a new list holding the same entry objects, so the neighbour fields set
            // here are also visible through the stored list.
            result.add(svyq);
        }    
        return result;
    }
    
    public List<Question> getQuestionList() {
        // Questions come out in seqNo order because they are read through getSvyQuestion.
        List<Question> questionList = new ArrayList<Question>();
        for (SvyQuestion sq:getSvyQuestion())
            questionList.add(sq.getQstn());
        return questionList;
    }     
    
    
    public void setSvyQuestion(List<SvyQuestion> svyQuestion) {
        this.svyQuestion = svyQuestion;
    }

    /**
     * Passes intro to Text.substitute so that <br> stands where each newline was, for display in
     * HTML.
     */
    public String getIntroAsHtml() {
        return Text.substitute(intro, "\n", "<br>");
    }

}
