package com.base.web.displaytag;

import java.util.ResourceBundle;

import org.displaytag.decorator.DisplaytagColumnDecorator;

/**
 * Base of the column decorators: gives them the texts of the message bundle.
 */
public abstract class CommonColumnDecorator implements DisplaytagColumnDecorator {

	protected String getText(String key) {
		// Throws MissingResourceException when the bundle or the key is absent.
		return ResourceBundle.getBundle("ApplicationResources").getString(key);
	}
}
