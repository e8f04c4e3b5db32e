/*
 * Marker interface for hosts that supply points delegates to the chooser fragment.
 */
package com.app.settings.points;

public interface ItemChooserHost extends PointItemsDelegateProvider {

}
