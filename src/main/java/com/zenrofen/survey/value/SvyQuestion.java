/*
 * Places one question in a survey at the position given by seqNo. The prev and next id and seqNo
 * fields describe the neighbouring entries and are filled in by Survey's getSvyQuestion after it
 * sorts the survey's entries. Until then they stay null, and they also stay null at either end of
 * the list. The question is held both as an object and as a plain id, and getQstnId prefers the
 * object's id.
 */
package com.zenrofen.survey.value;

import com.base.value.BaseObject;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class SvyQuestion extends BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer seqNo;
    private Question qstn;
    private Long qstnId;
    /**
     * Question id, not entry id, of the entry just before this one in seqNo order; null for the
     * first entry.
     */
    private Long prevId;
    private Integer prevSeqNo;
    /**
     * Question id of the following entry in seqNo order; null for the last entry.
     */
    private Long nextId;
    private Integer nextSeqNo;

    /**
     * @return the nextId
     */
    public Long getNextId() {
        return nextId;
    }

    /**
     * @param nextId the nextId to set
     */
    public void setNextId(Long nextId) {
        this.nextId = nextId;
    }

    /**
     * @return the nextSeqNo
     */
    public Integer getNextSeqNo() {
        return nextSeqNo;
    }

    /**
     * @param nextSeqNo the nextSeqNo to set
     */
    public void setNextSeqNo(Integer nextSeqNo) {
        this.nextSeqNo = nextSeqNo;
    }

    /**
     * @return the prevId
     */
    public Long getPrevId() {
        return prevId;
    }

    /**
     * @param prevId the prevId to set
     */
    public void setPrevId(Long prevId) {
        this.prevId = prevId;
    }

    /**
     * @return the prevSeqNo
     */
    public Integer getPrevSeqNo() {
        return prevSeqNo;
    }

    /**
     * @param prevSeqNo the prevSeqNo to set
     */
    public void setPrevSeqNo(Integer prevSeqNo) {
        this.prevSeqNo = prevSeqNo;
    }

    /** full constructor */
    public SvyQuestion(Integer seqNo, Question qstn) {
        this.seqNo = seqNo;
        this.qstn = qstn;
    }

    /** default constructor */
    public SvyQuestion() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSeqNo() {
        return this.seqNo;
    }

    public void setSeqNo(Integer seqNo) {
        this.seqNo = seqNo;
    }

    public Question getQstn() {
        return this.qstn;
    }

    public void setQstn(Question qstn) {
        this.qstn = qstn;
    }
    
    public Long getQstnId() {
        // The question object's id wins over the stored qstnId whenever the object has one.
        if (qstn != null && qstn.getId()!=null) 
            return qstn.getId(); 
        else
            return qstnId;
	}

	public void setQstnId(Long id) {
            this.qstnId = id;
	}

    
     /**
      * Includes the neighbour fields but not qstnId.
      */
     public String toString() {
          return new ToStringBuilder(this)
           .append("id", getId()) 
           .append("seqNo", getSeqNo()) 
           .append("qstn", getQstn()) 
           .append("prevId", getPrevId()) 
           .append("nextId", getNextId()) 
           .append("prevSeqNo", getPrevSeqNo()) 
           .append("nextSeqNo", getNextSeqNo())    
          .toString();
     }

    public String getCaption_() {
        return toString();
    }

}
