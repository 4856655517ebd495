/*
 * Implements the survey service by forwarding nearly every call unchanged to a SurveyDAO, which is
 * held by the CommonManagerImpl base. The only logic of its own is answer summarization. For one
 * survey and question it seeds an insertion-ordered map with the question's options, adds an
 * optional "other" entry, then walks the stored answers and adds counts or grades according to the
 * question type. The whole-survey variant repeats this for each question of the survey.
 * setGenericDAO must receive a SurveyDAO before any call, because every method reaches the DAO
 * through the casting getter.
 */
package com.zenrofen.survey.service.impl;

import com.common.service.CommonManager;
import com.common.service.impl.CommonManagerImpl;
import com.common.value.Member;
import com.zenrofen.survey.dao.SurveyDAO;
import com.zenrofen.survey.service.SurveyManager;
import com.zenrofen.survey.value.AgreementScaleQuestion;
import com.zenrofen.survey.value.Answer;
import com.zenrofen.survey.value.AnswerItem;
import com.zenrofen.survey.value.Category;
import com.zenrofen.survey.value.OpenEndQuestion;
import com.zenrofen.survey.value.Option;
import com.zenrofen.survey.value.OptionBase;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.RatingScaleQuestion;
import com.zenrofen.survey.value.ScaleChoiceQuestion;
import com.zenrofen.survey.value.SummarizedAnswer;
import com.zenrofen.survey.value.SummarizedOption;
import com.zenrofen.survey.value.Survey;
import com.zenrofen.survey.value.SvyQuestion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SurveyManagerImpl extends CommonManagerImpl implements SurveyManager, CommonManager {
    /**
     * Narrows the base getter's return type by casting; a non-SurveyDAO stored in the base would
     * make every call here throw ClassCastException.
     */
    @Override
    public SurveyDAO getGenericDAO() {
        return (SurveyDAO) super.getGenericDAO();
    }

    /**
     * The typed setter means injection through this class can only supply a SurveyDAO, which keeps
     * the cast in getGenericDAO valid.
     */
    public void setGenericDAO(SurveyDAO dao) {
        super.setGenericDAO(dao);
    }

    public void saveSurvey(Survey val) {
        getGenericDAO().saveSurvey(val);
    }

    public void removeSurvey(Survey val) {
        getGenericDAO().removeSurvey(val);
    }

    public void removeSurvey(Long id) {
        getGenericDAO().removeSurvey(id);
    }

    public Survey getSurveyById(Long id) {
        return getGenericDAO().findSurveyById(id);
    }

    public List<Survey> getSurveyListByMemberId(Long memberId) {
        return getGenericDAO().findSurveyByMemberId(memberId);
    }

    public void saveAgreementScaleQuestion(AgreementScaleQuestion val) {
        getGenericDAO().saveAgreementScaleQuestion(val);
    }

    public void removeAgreementScaleQuestion(AgreementScaleQuestion val) {
        getGenericDAO().removeAgreementScaleQuestion(val);
    }

    public void removeAgreementScaleQuestion(Long id) {
        getGenericDAO().removeAgreementScaleQuestion(id);
    }

    public AgreementScaleQuestion getAgreementScaleQuestionById(Long id) {
        return getGenericDAO().findAgreementScaleQuestionById(id);
    }

    public void saveAnswer(Answer val) {
        getGenericDAO().saveAnswer(val);
    }

    public void removeAnswer(Answer val) {
        getGenericDAO().removeAnswer(val);
    }

    public void removeAnswer(Long id) {
        getGenericDAO().removeAnswer(id);
    }

    public Answer getAnswerById(Long id) {
        return getGenericDAO().findAnswerById(id);
    }

    public List<Answer> getAnswerList() {
        return getGenericDAO().findAllAnswer();
    }

    public List<Question> getQuestionListByMemberId(Long id) {
        return getGenericDAO().findQuestionListByMemberId(id);
    }

    @Override
    public List<Member> getMemberList() {
        return getGenericDAO().findMemberList();
    }

    public void saveCategory(Category val) {
        getGenericDAO().saveCategory(val);
    }

    public void removeCategory(Category val) {
        getGenericDAO().removeCategory(val);
    }

    public void removeCategory(Long id) {
        getGenericDAO().removeCategory(id);
    }

    public Category getCategoryById(Long id) {
        return getGenericDAO().findCategoryById(id);
    }

    public List<Category> getCategoryListByMemberId(Long memberId) {
        return getGenericDAO().findAllCategoryByMemberId(memberId);
    }

    public List<Category> getParentListByMemberId(Long memberId) {
        return getGenericDAO().findParentListByMemberId(memberId);
    }

    public void saveOpenEndQuestion(OpenEndQuestion val) {
        getGenericDAO().saveOpenEndQuestion(val);
    }

    public void removeOpenEndQuestion(OpenEndQuestion val) {
        getGenericDAO().removeOpenEndQuestion(val);
    }

    public void removeOpenEndQuestion(Long id) {
        getGenericDAO().removeOpenEndQuestion(id);
    }

    public OpenEndQuestion getOpenEndQuestionById(Long id) {
        return getGenericDAO().findOpenEndQuestionById(id);
    }

    public void saveOption(Option val) {
        getGenericDAO().saveOption(val);
    }

    public void removeOption(Option val) {
        getGenericDAO().removeOption(val);
    }

    public void removeOption(Long id) {
        getGenericDAO().removeOption(id);
    }

    public Option getOptionById(Long id) {
        return getGenericDAO().findOptionById(id);
    }

    public void saveQuestion(Question val) {
        getGenericDAO().saveQuestion(val);
    }

    public void removeQuestion(Question val) {
        getGenericDAO().removeQuestion(val);
    }

    public void removeQuestion(Long id) {
        getGenericDAO().removeQuestion(id);
    }

    public Question getQuestionById(Long id) {
        return getGenericDAO().findQuestionById(id);
    }

    public void saveRatingScaleQuestion(RatingScaleQuestion val) {
        getGenericDAO().saveRatingScaleQuestion(val);
    }

    public void removeRatingScaleQuestion(RatingScaleQuestion val) {
        getGenericDAO().removeRatingScaleQuestion(val);
    }

    public void removeRatingScaleQuestion(Long id) {
        getGenericDAO().removeRatingScaleQuestion(id);
    }

    public RatingScaleQuestion getRatingScaleQuestionById(Long id) {
        return getGenericDAO().findRatingScaleQuestionById(id);
    }

    public void saveScaleChoiceQuestion(ScaleChoiceQuestion val) {
        getGenericDAO().saveScaleChoiceQuestion(val);
    }

    public void removeScaleChoiceQuestion(ScaleChoiceQuestion val) {
        getGenericDAO().removeScaleChoiceQuestion(val);
    }

    public void removeScaleChoiceQuestion(Long id) {
        getGenericDAO().removeScaleChoiceQuestion(id);
    }

    public ScaleChoiceQuestion getScaleChoiceQuestionById(Long id) {
        return getGenericDAO().findScaleChoiceQuestionById(id);
    }

    public List<ScaleChoiceQuestion> getScaleChoiceQuestionList() {
        return getGenericDAO().findAllScaleChoiceQuestion();
    }

    public Long[] getIdsFromOptionList(List<Option> lst) {
        return getGenericDAO().getIdsFromOptionList(lst);
    }

    public Long[] getIdsFromQuestionList(List<Question> lst) {
        return getGenericDAO().getIdsFromQuestionList(lst);
    }

    public Long[] getQstnIdsFromSvyQuestionList(List<SvyQuestion> lst) {
        return getGenericDAO().getQstnIdsFromSvyQuestionList(lst);
    }

    public List<Option> getOptionListByIds(Long[] ids) {
        return getGenericDAO().getOptionListByIds(ids);
    }

    public List<Question> getQuestionListByIds(Long[] ids){
        return getGenericDAO().getQuestionListByIds(ids);

    }

    public List<SvyQuestion> getSvyQuestionListByQuestionIds(Long[] ids){
        return getGenericDAO().getSvyQuestionListByQuestionIds(ids);

    }

    public void saveOptionBase(OptionBase val) {
        getGenericDAO().saveOptionBase(val);
    }

    public void removeOptionBase(OptionBase val) {
        getGenericDAO().removeOptionBase(val);
    }

    public void removeOptionBase(Long id) {
        getGenericDAO().removeOptionBase(id);
    }

    public OptionBase getOptionBaseById(Long id) {
        return getGenericDAO().findOptionBaseById(id);
    }

    public List<OptionBase> getOptionBaseListByMemberId(Long memberId) {
        return getGenericDAO().findAllOptionBaseByMemberId(memberId);
    }

    public List getOptionBaseKindListByMemberId(Long memberId) {
        return getGenericDAO().findOptionBaseKindListByMemberId(memberId);
    }

    public List<OptionBase> getOptionBaseItemListByKindAndMemberId(String kind, Long memberId) {
        return getGenericDAO().findOptionBaseItemListByKindAndMemberId(kind, memberId);
    }

    public List<Question> getQuestionListByCategoryAndMemberId(Long categoryId, Long memberId) {
        return getGenericDAO().findQuestionListByCategoryAndMemberId(categoryId, memberId);
    }


    public void saveBulkAnswer(List<Answer> ansList) {
        getGenericDAO().saveBulkAnswer(ansList);
    }

    public void updateSvyQuestionSeqNo(Long surveyId, Long id, Integer seq, Long id2, Integer seq2) {
        getGenericDAO().updateSvyQuestionSeqNo(surveyId, id, seq, id2, seq2);
    }

    /**
     * Loads the survey once and reuses it for every question. If the DAO returns null for the id,
     * survey.getQuestionList() throws NullPointerException.
     */
    public List<SummarizedAnswer> getSummarizedAnswerBySurvey(Long surveyId) {
        Survey survey =  getGenericDAO().findSurveyById(surveyId);
        List<Question> qlst = survey.getQuestionList();
        List<SummarizedAnswer> result = new ArrayList<SummarizedAnswer>();

        for (Question qq : qlst) {
            result.add(createSummarizedAnswerBySurveyAndQuestion(survey, qq));
        }

        return result;
    }

    /**
     * The survey and the question are loaded separately, and nothing here checks that the question
     * belongs to the survey; the answers are still filtered by both ids.
     */
    public SummarizedAnswer getSummarizedAnswerBySurveyIdAndQuestionId(Long surveyId, Long questionId) {
         Survey survey =  getGenericDAO().findSurveyById(surveyId);
         Question q = getGenericDAO().findQuestionById(questionId);
        return createSummarizedAnswerBySurveyAndQuestion(survey, q);
    }

    /**
     * Chooses where a question's options come from. A null option type gives an empty list, type 1
     * gives the question's own options (which may be null, and the caller checks for that), and
     * any other type gives the option-base items of the question's kind for the given member.
     */
    private List<? extends  Option> computeOptionList(Question q, Long memberId) {
        List<? extends  Option> result = new ArrayList<Option>();
        if (q.getOptionType() != null) {
            if (q.getOptionType()==1) {
                result =  q.getOption();
            } else {
                result = getOptionBaseItemListByKindAndMemberId(q.getOptionBaseKind(), memberId);
            }
        }
        return result;
    }

    /**
     * Builds the tally in three stages: seed the options at zero in their listed order, optionally
     * add the "other" entry, then add each stored answer according to the question type. The count
     * is the number of answers of a handled type, not the number of items. Example for type 1 with
     * options 5 and 6: one answer picks 5 and another picks 5 and 6, giving data 5:2 and 6:1 with
     * count 2.
     */
    private SummarizedAnswer createSummarizedAnswerBySurveyAndQuestion(Survey survey, Question q) {
        SummarizedAnswer sa = new SummarizedAnswer();
        // Only type 22 carries a maximum grade; for other types the field keeps its default.
        if (q.getQuestionType() == 22)
            sa.setMaxGrade(q.getNumberOfGrade());
        // Keys are option ids, so answer items are matched to the seeded options by id, and the
        // LinkedHashMap keeps the seeded options first in the output.
        LinkedHashMap<Object,SummarizedOption> optMap = new LinkedHashMap<Object,SummarizedOption>();
        List<? extends  Option> ols = computeOptionList(q, survey.getMemberId());
        // Seeding at 0 keeps options that no one chose in the result.
        int init = 0;
        if(ols!=null && ols.size() >0){
            for (Option opt : ols)
                optMap.put(opt.getId(), new SummarizedOption(init, opt.getText()));
        }
        // The "other" entry is keyed by Long -1 and starts at 0; answer items whose option id
        // equals that key add to it.
        if (q.getNeedOpenOption() != null && q.getNeedOpenOption()) {
            optMap.put(new Long(-1), new SummarizedOption(0, "其他"));
        }
        // Answers are filtered by both the survey id and the question id, so the same question
        // used in another survey is not counted.
        List<Answer> answerl = getGenericDAO().getAnswerBySurveyIdAndQuestionId(survey.getId(), q.getId());
        int count = 0;

        for (Answer ans : answerl) {
            int grade;
            switch (q.getQuestionType()) {
                case 11:
                case 12:
                    // For types 11 and 12 the raw answer text is both key and label, so each
                    // distinct text becomes its own entry after the seeded ones and gains 1 per
                    // answer; a null answer is skipped by putInto but still counted.
                    putInto(ans.getAns(), ans.getAns(), optMap,1);
                    count++;
                    break;
                case 21:
                    // With no options offered (own or option base items), the rating goes to a single
                    // "__rating_scale" entry. The answer must parse as an int or parseInt throws.
                    if(ols==null ||ols.size()==0){
                        putInto("__rating_scale",null,optMap,Integer.parseInt(ans.getAns()));
                    }else{
                        // With options present, each answer item adds its grade to its option. A
                        // missing grade counts as 1, so two items with grades 3 and null on one
                        // option give 4.
                        for (AnswerItem ai : ans.getAnswerItemList()) {
                            grade = 0;
                            if (ai.getGrade() == null)
                                grade = 1;
                            else
                                grade = ai.getGrade();
                            putInto(ai.getOptionId(), ai.getText(), optMap, grade);
                        }
                    }
                    count++;
                    break;
                case 22:
                    // Type 22 always sums grades per option the same way, even if no options were
                    // seeded; unseen option ids get new entries labelled with the item text.
                    for (AnswerItem ai : ans.getAnswerItemList()) {
                        grade = 0;
                        if (ai.getGrade() == null)
                            grade = 1;
                        else
                            grade = ai.getGrade();
                        putInto(ai.getOptionId(), ai.getText(), optMap, grade);
                    }
                    count++;
                    break;
                case 1:
                case 2:
                    // Types 1 and 2 add 1 for each chosen item, so an answer with several items
                    // raises several entries but the count only once.
                    for (AnswerItem ai : ans.getAnswerItemList()) {
                        putInto(ai.getOptionId(), ai.getText(), optMap,1);
                    }
                    count++;
                    break;
                // Answers to any other question type change neither the data nor the count.
                default:
                    break;
            }
        }
        sa.setCount(count);
        sa.setQuestionText(q.getText());
        sa.setSurveyName(survey.getName());
        // The data is copied from the map values in insertion order: seeded options first, then
        // "other", then keys first met in the answers.
        sa.setData(new ArrayList<SummarizedOption>(optMap.values()));
        return sa;
    }

    // Adds increment to the entry for key; an unseen key starts at the increment.
    private void putInto(Object key, String val, LinkedHashMap<Object,SummarizedOption> lhm, int increment) {
        // A null key is dropped without counting, so answer items without an option id leave the
        // data unchanged.
        if (key == null)
            return;
        if (lhm.get(key) == null)
            lhm.put(key, new SummarizedOption(increment, val)) ;
        else {
            SummarizedOption nv = lhm.get(key);
            nv.setData(nv.getData() + increment);
            // Putting an existing key back does not move it in a LinkedHashMap, so the output
            // order is unchanged.
            lhm.put(key, nv);
        }
    }


}
