package com.eltalin.view;

/**
 * The child of a PullToRefreshLayout says when it is at its top or bottom edge.
 */
public interface Pullable {
	/**
	 * True when the content cannot scroll further towards its top.
	 */
	boolean canPullDown();

	boolean canPullUp();
}
