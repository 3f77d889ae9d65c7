/*
 * Abstract binding base for a close dialog that holds an overlay view, a tab strip and a
 * non-swipeable pager as public final fields; a subclass maps the views and passes them in through
 * the constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

public abstract class CloseDialogBaseBinding extends androidx.databinding.ViewDataBinding {

	// views
	public final android.view.View closeDialogView;
	public final com.google.android.material.tabs.TabLayout tabLayout;
	public final com.example.mymac.myapplication.utils.NonSwipeableViewPager viewPager;

	/**
	 * localFieldCount goes straight to ViewDataBinding; the subclass shown passes 0.
	 */
	protected CloseDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
	, android.view.View closeDialogView
	, com.google.android.material.tabs.TabLayout tabLayout
	, com.example.mymac.myapplication.utils.NonSwipeableViewPager viewPager
	) {
		super(bindingComponent, root, localFieldCount);
		this.closeDialogView = closeDialogView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
}
