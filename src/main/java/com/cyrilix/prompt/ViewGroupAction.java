/*
 * Operation that NativeAdRegistry applies to each matching registered ad.
 */
package com.cyrilix.prompt;

interface ViewGroupAction {
    public Object apply(Object ad);
}
