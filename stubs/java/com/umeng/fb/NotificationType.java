package com.umeng.fb;

/**
 * Stand-in for the Umeng feedback SDK's notification kinds: only the one the app names.
 */
public enum NotificationType {
	AlertDialog
}
