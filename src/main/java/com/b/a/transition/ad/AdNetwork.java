/*
 * The ad networks a loader or provider can target, each mapped to its own endpoint.
 */
package com.b.a.transition.ad;

public enum AdNetwork {
    Backflip,
    Middleflip
}
