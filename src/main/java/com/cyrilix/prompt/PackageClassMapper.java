/*
 * Resolves each short class name by adding the package prefix and loading it with Class.forName.
 * The loaded class is then registered in ComponentResolver as the redirect target for the given
 * activity or service class. Lookup and type failures become RuntimeExceptions, so a bad mapping
 * stops the caller.
 */
package com.cyrilix.prompt;

/**
 * The {@link ComponentClassMapper} implementation that
 * add the package prefix to any class names passed to it.
 */
class PackageClassMapper implements ComponentClassMapper {
    private ComponentResolver registry;
    private String packagePrefix;
    
    private PackageClassMapper() {
    }
    
    PackageClassMapper(ComponentResolver registry, String packagePrefix) {
        this.registry = registry;
        // Adds the dot only when missing: "com.app" and "com.app." both become "com.app.", so
        // mapActivity("Main", cls) loads com.app.Main.
        this.packagePrefix = packagePrefix.endsWith(".") ? packagePrefix : packagePrefix + ".";
    }
    
    private Class loadClass(Class cls, String className) {
        className = this.packagePrefix + className;
        Class newCls;
        try {
            newCls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked, with the full class name that was tried in the message.
            throw new RuntimeException("Class not found: " + className);
        }
        return newCls;
    }
    
    private void throwTypeMismatch(String type, Class cls) {
        throw new RuntimeException("Class is not a " + type + ": " + cls.getName());
    }

    @Override
    public void mapActivity(String className, Class cls) {
        Class newCls = loadClass(cls, className);
        try {
            registry.addActivityRedirect(cls, newCls);
        } catch (ClassCastException e) {
            throwTypeMismatch("Activity", newCls);
        }
        
    }

    @Override
    public void mapService(String className, Class cls) {
        Class newCls = loadClass(cls, className);
        try {
            registry.addServiceRedirect(cls, newCls);
        } catch (ClassCastException e) {
            throwTypeMismatch("Service", newCls);
        }
    }
    
}
