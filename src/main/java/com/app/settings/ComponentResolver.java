package com.app.settings;

import com.cyrilix.prompt.ComponentClassUtil;

/**
 * Resolves the activity classes used by this application.
 */
public class ComponentResolver extends ComponentClassUtil {
}
