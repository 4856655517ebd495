/*
 * Declares persistence operations for surveys, questions of several kinds, answers, categories,
 * options and option bases, on top of CommonDAO. Most entities get the same four calls: save,
 * remove by object, remove by id, and find by id. Most list queries are filtered by member id.
 * Helper methods convert between entity lists and Long id arrays, so callers can keep ids and
 * rebuild the lists later. The Hibernate implementation returns null from the find-by-id methods
 * for a null id and throws for an unknown one.
 */
package com.zenrofen.survey.dao;

import com.base.value.NameValue;
import com.common.dao.CommonDAO;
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
import com.zenrofen.survey.value.Survey;
import com.zenrofen.survey.value.SvyQuestion;

import java.util.List;

public interface SurveyDAO extends CommonDAO {

	public abstract void saveSurvey(Survey val);

	public abstract void removeSurvey(Survey val);

	public abstract void removeSurvey(Long id);

	public abstract Survey findSurveyById(Long id);

	public abstract List<Survey> findSurveyByMemberId(Long memberId);

	public abstract void saveAgreementScaleQuestion(AgreementScaleQuestion val);

	public abstract void removeAgreementScaleQuestion(AgreementScaleQuestion val);

	public abstract void removeAgreementScaleQuestion(Long id);

	public abstract AgreementScaleQuestion findAgreementScaleQuestionById(Long id);

	public abstract void saveAnswer(Answer val);

	public abstract void removeAnswer(Answer val);

	public abstract void removeAnswer(Long id);

	public abstract Answer findAnswerById(Long id);

	public abstract List<Answer> findAllAnswer();

	public abstract List<Question> findQuestionListByMemberId(Long memberId);

	public abstract List<Member> findMemberList();

	public abstract void saveCategory(Category val);

	public abstract void removeCategory(Category val);

	public abstract void removeCategory(Long id);

	public abstract Category findCategoryById(Long id);

	public abstract List<Category> findAllCategoryByMemberId(Long memberId);

	/**
	 * In the Hibernate implementation this returns the same list as findAllCategoryByMemberId: the
	 * category with id 1 followed by the member's categories beneath it, depth first.
	 */
	public abstract List<Category> findParentListByMemberId(Long memberId);

	public abstract void saveOpenEndQuestion(OpenEndQuestion val);

	public abstract void removeOpenEndQuestion(OpenEndQuestion val);

	public abstract void removeOpenEndQuestion(Long id);

	public abstract OpenEndQuestion findOpenEndQuestionById(Long id);

	public abstract void saveOption(Option val);

	public abstract void removeOption(Option val);

	public abstract void removeOption(Long id);

	public abstract Option findOptionById(Long id);

	public abstract void saveQuestion(Question val);

	public abstract void removeQuestion(Question val);

	public abstract void removeQuestion(Long id);

	public abstract Question findQuestionById(Long id);

	public abstract List<Question> findAllQuestion();

	public abstract List<Category> findCategoryList();

	public abstract void saveRatingScaleQuestion(RatingScaleQuestion val);

	public abstract void removeRatingScaleQuestion(RatingScaleQuestion val);

	public abstract void removeRatingScaleQuestion(Long id);

	public abstract RatingScaleQuestion findRatingScaleQuestionById(Long id);

	public abstract void saveScaleChoiceQuestion(ScaleChoiceQuestion val);

	public abstract void removeScaleChoiceQuestion(ScaleChoiceQuestion val);

	public abstract void removeScaleChoiceQuestion(Long id);

	public abstract ScaleChoiceQuestion findScaleChoiceQuestionById(Long id);

	public abstract List<ScaleChoiceQuestion> findAllScaleChoiceQuestion();

	/**
	 * Null entries and a null list are skipped, so the array can be shorter than the list;
	 * getOptionListByIds turns the ids back into entities.
	 */
	public abstract Long[] getIdsFromOptionList(List<Option> tlist);

	public abstract Long[] getIdsFromQuestionList(List<Question> tlist);

	public abstract List<Option> getOptionListByIds(Long[] ids);

	public abstract List<Question> getQuestionListByIds(Long[] ids);

	/**
	 * Each SvyQuestion gets its index in ids as its sequence number, so ids {5, 8} yield entries
	 * numbered 0 and 1.
	 */
	public abstract List<SvyQuestion> getSvyQuestionListByQuestionIds(Long[] ids);

	public abstract void saveOptionBase(OptionBase val);

	public abstract void removeOptionBase(OptionBase val);

	public abstract void removeOptionBase(Long id);

	public abstract OptionBase findOptionBaseById(Long id);

	public abstract List<OptionBase> findAllOptionBaseByMemberId(Long memberId);

	/**
	 * Returns the distinct kinds used by the member's option bases, sorted; one of them can be
	 * passed to findOptionBaseItemListByKindAndMemberId.
	 */
	public abstract List<NameValue> findOptionBaseKindListByMemberId(Long memberId);

	public abstract List<OptionBase> findOptionBaseItemListByKindAndMemberId(String kind, Long memberId);

	/**
	 * nodeId names the category whose subtree is searched, and that category itself is included.
	 */
	public abstract List<Question> findQuestionListByCategoryAndMemberId(Long nodeId, Long memberId);

	/**
	 * Answers are saved in batches, and the session is flushed and cleared every 20 answers, so
	 * saved Answer objects become detached.
	 */
	public abstract void saveBulkAnswer(List<Answer> ansList);

	public abstract Long[] getQstnIdsFromSvyQuestionList(List<SvyQuestion> tlist);

	/**
	 * Swaps sequence numbers within one survey: the entry for question id1 receives no2 and the
	 * entry for id2 receives no1.
	 */
	public abstract void updateSvyQuestionSeqNo(Long surveyId, Long id1, Integer no1, Long id2, Integer no2);

	/**
	 * Answers whose ans value is null or empty are left out.
	 */
	public abstract List<Answer> getAnswerBySurveyIdAndQuestionId(Long surveyId, Long questionId);
}
