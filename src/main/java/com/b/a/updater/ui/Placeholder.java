/*
 * Empty package-private class with no members.
 */
package com.b.a.updater.ui;

class Placeholder {
}
