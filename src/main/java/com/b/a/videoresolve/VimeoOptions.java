/*
 * VimeoResolver tries these keys in array order, trimming each one first.
 */
package com.b.a.videoresolve;

/**
 * The stream qualities to pick from, best liked first.
 */
class VimeoOptions implements ResolveOptions {
    String[] preferredFormats = { "hd", "sd", "mobile" };
}
