package com.zenrofen.survey.value;

/**
 * Classes that want to be handled as question should implement this interface.
 * QuestionWrapper does not need to implement it.
 */
public interface Questionable
{
  /**
   * The type code decides how Answer splits an answer string: 1 for a single item, 2/21/22 for a
   * list, 11/12 for free text.
   */
  public Integer getQuestionType();

}
