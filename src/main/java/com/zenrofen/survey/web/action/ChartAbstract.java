/*
 * Declares an empty abstract base with no members or behavior.
 */
package com.zenrofen.survey.web.action;

public abstract class ChartAbstract {
}
