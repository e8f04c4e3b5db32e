/*
 * Static helpers over the ComponentResolver singleton: createMapper builds a prefix-adding
 * PackageClassMapper, and mapActivity and mapService return the class the resolver gives for an
 * activity or service class.
 */
package com.cyrilix.prompt;

/**
 * This class provides utility methods for {@link ComponentClassMapper}.
 */
public class ComponentClassUtil {

    public final static ComponentClassMapper createMapper(ComponentResolver resolver, String packagePrefix) {
        return new PackageClassMapper(resolver, packagePrefix);
    }


    public final static Class mapActivity(Class cls) {
        return ComponentResolver.getInstance().loadActivity(cls);
    }


    public final static Class mapService(Class cls) {
        return ComponentResolver.getInstance().loadService(cls);
    }
}
