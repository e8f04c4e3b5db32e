/*
 * Share targets; each one keys a button in ShareBonusDialogBuilder.
 */
package com.app.settings.points;

public enum ShareService
{
	Twitter,
	Facebook
}
