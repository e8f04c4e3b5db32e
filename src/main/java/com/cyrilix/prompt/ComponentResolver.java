/*
 * Maps activity and service class names to classes that the app's package declares, with optional
 * redirects. initialize must run first: it stores the context and patterns, then reads the
 * declared activities and services into two name sets, keeping a name only if it is in the app's
 * package or matches a pattern. A lookup returns a registered redirect if there is one, else the
 * name itself if it is in the set, else null. The load methods turn that result into a Class or
 * null. One shared instance is reached through getInstance.
 */
package com.cyrilix.prompt;

import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ComponentResolver {

    /**
     * Shared instance; its sets stay empty until initialize runs, so any lookup without a redirect
     * returns null before then.
     */
    private static ComponentResolver instance = new ComponentResolver();

    public static ComponentResolver getInstance() {
        return instance;
    }

    private Context context;
    private Pattern[] patterns;

    /**
     * The two sets are filled by loadComponentNames; calling initialize again adds names and never
     * removes any.
     */
    private Set activityNames = new HashSet();
    private Set serviceNames = new HashSet();
    private Map activityRedirects = new HashMap();
    private Map serviceRedirects = new HashMap();

    /**
     * A redirect wins, and its target is returned without checking the name set. For example,
     * after addActivityRedirect("a.A", "b.B"), looking up a.A gives b.B even if b.B is not
     * declared.
     */
    private String resolveName(Set nameSet, Map redirects, String originalName) {
        String name = (String) redirects.get(originalName);
        if (name == null) {
            if (nameSet.contains(originalName)) {
                name = originalName;
            } else {
                name = null;
            }
        }
        return name;
    }

    /**
     * Adds the name of each allowed component to valueSet; a null array adds nothing.
     */
    private Map collectNames(ComponentInfo[] components, Set valueSet) {
        HashMap collector = new HashMap();
        if (components != null) {
            for (ComponentInfo ci : components) {
                if (isAllowedComponent(ci)) {
                    valueSet.add(ci.name);
                }
            }
        }
        return collector;
    }

    // Components outside the app's own package are accepted only when one of the patterns matches.
    private boolean isAllowedComponent(ComponentInfo component) {
        // The prefix includes the dot, so with package com.example the name com.example.Main is
        // inside while com.examplex.Main is not.
        if (!component.name.startsWith(component.packageName + ".")) {
            if (patterns != null) {
                Pattern[] candidates = patterns;
                for (Pattern pat : candidates) {
                    // matches() requires the whole name to fit the pattern, not just a part of it.
                    if (pat.matcher(component.name).matches()) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    private void loadComponentNames() throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // A NameNotFoundException here propagates out of initialize.
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        collectNames(info.activities, activityNames);
        collectNames(info.services, serviceNames);
    }

    public Class loadActivity(Class clazz) {
        return loadActivity(clazz.getName());
    }

    public Class loadActivity(String activityName) {
        Class klass = null;
        String name = resolveActivityName(activityName);
        if (name != null) {
            try {
                // A class that cannot be found yields null instead of an exception.
                klass = Class.forName(name);
            } catch (ClassNotFoundException ignore) {
            } catch (ClassCastException ignore) {
            }
        }
        return klass;
    }

    /**
     * Must run before any lookup; null patterns admit only components inside the app's own
     * package.
     */
    public void initialize(Context context, Pattern[] patterns) throws PackageManager.NameNotFoundException {
        this.context = context;
        this.patterns = patterns;
        loadComponentNames();
    }

    public void addActivityRedirect(Class from, Class to) {
        addActivityRedirect(from.getName(), to.getName());
    }

    /**
     * A later call with the same from name replaces the earlier target.
     */
    public void addActivityRedirect(String from, String to) {
        activityRedirects.put(from, to);
    }

    public Class loadService(Class clazz) {
        return loadService(clazz.getName());
    }

    public void addServiceRedirect(Class from, Class to) {
        addServiceRedirect(from.getName(), to.getName());
    }

    public String resolveActivityName(String activityName) {
        return resolveName(activityNames, activityRedirects, activityName);
    }

    public void addServiceRedirect(String from, String to) {
        serviceRedirects.put(from, to);
    }

    public Class loadService(String serviceName) {
        Class klass = null;
        String name = resolveServiceName(serviceName);
        if (name != null) {
            try {
                klass = Class.forName(name);
            } catch (ClassNotFoundException ignore) {
            } catch (ClassCastException ignore) {
            }
        }
        return klass;
    }

    public String resolveServiceName(String serviceName) {
        return resolveName(serviceNames, serviceRedirects, serviceName);
    }

}
