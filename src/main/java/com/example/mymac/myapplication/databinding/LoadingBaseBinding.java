/*
 * Abstract base for a loading layout binding that exposes its root, content container and progress
 * bar as public final fields set once by the constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

public abstract class LoadingBaseBinding extends androidx.databinding.ViewDataBinding {

	// views
	public final android.widget.RelativeLayout rootLayout;
	public final android.widget.LinearLayout contentLayout;
	public final android.widget.ProgressBar progressBar;

	/**
	 * A subclass passes the views positionally in this parameter order.
	 */
	protected LoadingBaseBinding(Object bindingComponent, View root, int localFieldCount
	, android.widget.RelativeLayout rootLayout
	, android.widget.LinearLayout contentLayout
	, android.widget.ProgressBar progressBar
	, android.widget.TextView loadingText
	) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.contentLayout = contentLayout;
		this.progressBar = progressBar;
	}
}
