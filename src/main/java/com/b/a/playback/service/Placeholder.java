/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.b.a.playback.service;

class Placeholder {
}
