/*
 * Abstract base for a quote list item binding, holding the card, quote image and inner layout as
 * public final fields that a subclass supplies once through the constructor.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

public abstract class QuotesListItemBaseBinding extends androidx.databinding.ViewDataBinding {

	// views
	public final androidx.cardview.widget.CardView cardView;
	public final android.widget.ImageView quotesImage;
	public final androidx.constraintlayout.widget.ConstraintLayout quotesLayout;

	/**
	 * Views are matched by position: card, then image, then layout.
	 */
	protected QuotesListItemBaseBinding(Object bindingComponent, View root, int localFieldCount
	, androidx.cardview.widget.CardView cardView
	, android.widget.ImageView quotesImage
	, androidx.constraintlayout.widget.ConstraintLayout quotesLayout
	) {
		super(bindingComponent, root, localFieldCount);
		this.cardView = cardView;
		this.quotesImage = quotesImage;
		this.quotesLayout = quotesLayout;
	}
}
