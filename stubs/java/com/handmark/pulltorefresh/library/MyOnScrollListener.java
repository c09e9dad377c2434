/* Stand-in for the pull-to-refresh library's customised build (not served): the scroll callback of MyHeaderListView and HeaderGridView. */
package com.handmark.pulltorefresh.library;

public interface MyOnScrollListener {
	/** Called on every scroll of the list with its first visible position. */
	void onScroll(int currentPosition);
}
