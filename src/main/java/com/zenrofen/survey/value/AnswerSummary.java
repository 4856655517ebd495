/*
 * Declares an empty class with no fields or methods.
 */
package com.zenrofen.survey.value;

public class AnswerSummary {

}
