/*
 * Single-method interface for code that registers its classes with a ComponentResolver.
 */
package com.app.settings;

import com.cyrilix.prompt.ComponentResolver;

public interface ClassRegistrar {
	
	void registerClasses(ComponentResolver resolver);

}
