/*
 * Maps a column value to the text stored under common.yes or common.no; null and types other than
 * Boolean and Integer give an empty string.
 */
package com.base.web.displaytag;

import javax.servlet.jsp.PageContext;

import org.displaytag.properties.MediaTypeEnum;

/**
 * Display Yes or No for column value
 * 
 */
public class YesNoDecorator extends CommonColumnDecorator {

	public Object decorate(Object columnValue, PageContext context,
			MediaTypeEnum mediaTypeEnum) {
		if (columnValue == null) {
			return "";
		}
		if (columnValue instanceof Boolean) {
			Boolean bol = (Boolean) columnValue;
			if (bol.booleanValue()) {
				return getText("common.yes");
			} else {
				return getText("common.no");
			}
		} else if(columnValue instanceof Integer){
			Integer value = (Integer) columnValue;
			// Only exactly 1 counts as yes; 0, 2 and negative integers all map to no.
			if (value.intValue()==1) {
				return getText("common.yes");
			} else {
				return getText("common.no");
			}
		}
		return "";
	}
}
