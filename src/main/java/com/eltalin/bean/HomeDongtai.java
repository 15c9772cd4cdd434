package com.eltalin.bean;

/**
 * A user's newest dynamic, as the user profile carries it: the same JSON as DynamicBean.
 */
public class HomeDongtai extends DynamicBean {

	/**
	 * Declared so this subclass's serial form does not rest on a computed UID.
	 */
	private static final long serialVersionUID = 1L;

}
