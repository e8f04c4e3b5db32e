/*
 * Empty class with no members, state or behavior.
 */
package com.b.a.l.b.history;

class PointsModuleMarker {
}
