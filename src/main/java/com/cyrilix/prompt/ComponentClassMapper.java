package com.cyrilix.prompt;

/**
 * Maps class names to activity and service classes in the
 * {@link ComponentResolver}.
 */
public interface ComponentClassMapper {

    /**
     * className is relative to the mapper's prefix; cls is the class that gets redirected.
     */
    void mapActivity(String className, Class cls);
    
    void mapService(String className, Class cls);
}
