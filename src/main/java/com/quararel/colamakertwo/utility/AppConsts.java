package com.quararel.colamakertwo.utility;

/** Constants shared by the scenes. */
public class AppConsts {
	// Category and action of the analytics events sent for button presses.
	public static final String GA_CATEGORY = "ui_action";
	public static final String GA_ACTION = "button_press";
}
