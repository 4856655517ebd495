/*
 * Declares the survey service contract: save, remove and lookup operations for surveys, the
 * question kinds, answers, categories, options and option-base items, most of them keyed by id or
 * member id. Each removable type has two removal overloads, one taking the object and one taking
 * its id. It also covers converting entity lists to id arrays and back, bulk answer saving,
 * setting two survey-question sequence numbers in one call, and building per-question answer
 * summaries for a survey. It extends CommonManager, so callers reach these and the common
 * operations through one manager.
 */
package com.zenrofen.survey.service;

import com.common.service.CommonManager;
import com.common.value.Member;
import com.zenrofen.survey.value.AgreementScaleQuestion;
import com.zenrofen.survey.value.Answer;
import com.zenrofen.survey.value.Category;
import com.zenrofen.survey.value.OpenEndQuestion;
import com.zenrofen.survey.value.Option;
import com.zenrofen.survey.value.OptionBase;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.RatingScaleQuestion;
import com.zenrofen.survey.value.ScaleChoiceQuestion;
import com.zenrofen.survey.value.SummarizedAnswer;
import com.zenrofen.survey.value.Survey;
import com.zenrofen.survey.value.SvyQuestion;

import java.util.List;

public interface SurveyManager extends CommonManager {
    public void saveSurvey(Survey val);

    public void removeSurvey(Survey val);

    public void removeSurvey(Long id);

    public Survey getSurveyById(Long id);

    public List<Survey> getSurveyListByMemberId(Long memberId);

    public void saveAgreementScaleQuestion(AgreementScaleQuestion val);

    public void removeAgreementScaleQuestion(AgreementScaleQuestion val);

    public void removeAgreementScaleQuestion(Long id);

    public AgreementScaleQuestion getAgreementScaleQuestionById(Long id);

    public void saveAnswer(Answer val);

    public void removeAnswer(Answer val);

    public void removeAnswer(Long id);

    public Answer getAnswerById(Long id);

    public List<Answer> getAnswerList();

    public List<Question> getQuestionListByMemberId(Long id);

    public List<Member> getMemberList();

    public void saveCategory(Category val);

    public void removeCategory(Category val);

    public void removeCategory(Long id);

    public Category getCategoryById(Long id);

    public List<Category> getCategoryListByMemberId(Long memberId);

    /**
     * Returns only the categories the DAO treats as parents for the member, unlike
     * getCategoryListByMemberId, which asks the DAO for every category of that member.
     */
    public List<Category> getParentListByMemberId(Long memberId);

    public void saveOpenEndQuestion(OpenEndQuestion val);

    public void removeOpenEndQuestion(OpenEndQuestion val);

    public void removeOpenEndQuestion(Long id);

    public OpenEndQuestion getOpenEndQuestionById(Long id);

    public void saveOption(Option val);

    public void removeOption(Option val);

    public void removeOption(Long id);

    public Option getOptionById(Long id);

    public void saveQuestion(Question val);

    public void removeQuestion(Question val);

    public void removeQuestion(Long id);

    public Question getQuestionById(Long id);

    public void saveRatingScaleQuestion(RatingScaleQuestion val);

    public void removeRatingScaleQuestion(RatingScaleQuestion val);

    public void removeRatingScaleQuestion(Long id);

    public RatingScaleQuestion getRatingScaleQuestionById(Long id);

    public void saveScaleChoiceQuestion(ScaleChoiceQuestion val);

    public void removeScaleChoiceQuestion(ScaleChoiceQuestion val);

    public void removeScaleChoiceQuestion(Long id);

    public ScaleChoiceQuestion getScaleChoiceQuestionById(Long id);

    public List<ScaleChoiceQuestion> getScaleChoiceQuestionList();

    /**
     * The three id-extraction methods pair with the three list-by-ids lookups below, so a list can
     * be reduced to ids and later reloaded.
     */
    public Long[] getIdsFromOptionList(List<Option> lst);

    public Long[] getIdsFromQuestionList(List<Question> lst);

    /**
     * Returns question ids taken from survey-question links, not the ids of the links themselves.
     */
    public Long[] getQstnIdsFromSvyQuestionList(List<SvyQuestion> lst);

    public List<Option> getOptionListByIds(Long[] ids);

    public List<Question> getQuestionListByIds(Long[] ids);

    public List<SvyQuestion> getSvyQuestionListByQuestionIds(Long[] ids);

    public void saveOptionBase(OptionBase val);

    public void removeOptionBase(OptionBase val);

    public void removeOptionBase(Long id);

    public OptionBase getOptionBaseById(Long id);

    public List<OptionBase> getOptionBaseListByMemberId(Long memberId);

    /**
     * The raw List leaves the element type to the DAO; the kind values it lists are the strings
     * accepted by getOptionBaseItemListByKindAndMemberId.
     */
    public List getOptionBaseKindListByMemberId(Long memberId);

    /**
     * The summary code calls this with a question's option-base kind and the survey owner's member
     * id, to get the options of a question that has no options of its own.
     */
    public List<OptionBase> getOptionBaseItemListByKindAndMemberId(String kind, Long memberId);

    public List<Question> getQuestionListByCategoryAndMemberId(Long categoryId, Long memberId);

    public void saveBulkAnswer(List<Answer> ansList);

    /**
     * Each id travels with the sequence number meant for it (id with seq, id2 with seq2), so two
     * survey-question positions can be set in a single call.
     */
    public void updateSvyQuestionSeqNo(Long surveyId, Long id, Integer seq, Long id2, Integer seq2);

    /**
     * Gives one tally of the stored answers to one question within one survey, seeded with every
     * option so that options nobody chose still appear with zero.
     */
    public SummarizedAnswer getSummarizedAnswerBySurveyIdAndQuestionId(Long surveyId, Long questionId);

    /**
     * Gives one summary per question, in the order of the survey's question list; an empty
     * question list yields an empty result.
     */
    public List<SummarizedAnswer> getSummarizedAnswerBySurvey(Long surveyId);

}
