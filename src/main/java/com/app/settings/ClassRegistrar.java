package com.app.settings;

import com.common.core.app.ComponentRegistry;

public interface ClassRegistrar {
	
	void registerClasses(ComponentRegistry resolver);

}
