/*
 * Name and value passed to AppUpdater and PullNotifier; setName returns this so calls can be
 * chained.
 */
package com.cyrilix.prompt;

public class PullConfig {

    String name;
    String value;

    public PullConfig setName(String name) {
        this.name = name;
        return this;
    }
}
