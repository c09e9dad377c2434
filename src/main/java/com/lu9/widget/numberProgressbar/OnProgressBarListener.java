package com.lu9.widget.numberProgressbar;

/**
 * Receives the current progress together with the maximum it is measured against.
 */
public interface OnProgressBarListener {
	/**
	 * 进度改变回调接口
	 * @param progress 当前进度
	 * @param max 最大进度
	 */
    public void onProgressChange(int progress, int max);
}
