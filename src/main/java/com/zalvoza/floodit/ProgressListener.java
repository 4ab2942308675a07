package com.zalvoza.floodit;

/**
 * Callback with one method that receives progress as a float.
 */
public interface ProgressListener {
	/**
	 * Notifies the progress-listener to set the current progress.
	 */
	public void onProgress(float percent);
}
