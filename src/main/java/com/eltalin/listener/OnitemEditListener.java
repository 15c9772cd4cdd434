/*
 * Three callbacks, each given the position of the list item the action applies to.
 */
package com.eltalin.listener;

public interface OnitemEditListener {
	void delectItem(int position);
	void EditItem(int position) ;
	void DefaultItem(int position);
}
