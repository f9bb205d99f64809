package com.fyber.inneractive.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fyber.inneractive.sdk.external.InneractiveNativeAdViewBinder;

public class IANativeAdViewHolder {

	/**
	 * Main layout view. User supplied
	 */
	public View rootView;
	
	/**
	 * Host view that parents the ad content view (video view / image view).
	 * This is the view used for impression visibility.
	 */
	public ViewGroup contentHostView;

	/**
	 * View for ad icon.
	 */
	public ImageView iconView;

	/**
	 * View for ad description.
	 */
	public TextView descriptionView;

	/**
	 * Clickable view for CTA.
	 */
	public TextView actionButtonView;

	/**
	 * View for ad title.
	 */
	public TextView titleView;
	
	public TextView sponsoredView;
	
	/**
	 * Optional placeholder view for the ad content.
	 */
	public View contentPlaceHolder;

	TextView socialContextView;
	
	RatingBar ratingBar;
	
	/**
	 * Each view is looked up only when its id is not INT_UNDEFINED; otherwise the field stays
	 * null.
	 */
	private IANativeAdViewHolder(InneractiveNativeAdViewBinder that, View v) {
		rootView = v;
		
		if (that.contentHostViewId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.contentHostView = (ViewGroup) v.findViewById(that.contentHostViewId);
		
		if (that.iconViewId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.iconView = (ImageView) v.findViewById(that.iconViewId);
		
		if (that.descriptionViewId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.descriptionView = (TextView) v.findViewById(that.descriptionViewId);
		
		if (that.actionButtonViewId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.actionButtonView = (TextView) v.findViewById(that.actionButtonViewId);
		
		if (that.titleViewId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.titleView = (TextView) v.findViewById(that.titleViewId);
		
		if (that.contentPlaceHolderId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.contentPlaceHolder = v.findViewById(that.contentPlaceHolderId);
		
		if (that.servedByStoryViewId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.sponsoredView = (TextView) v.findViewById(that.servedByStoryViewId);

		if (that.socialContextViewId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.socialContextView = (TextView) v.findViewById(that.socialContextViewId);

		if (that.ratingViewId != InneractiveNativeAdViewBinder.INT_UNDEFINED)
			this.ratingBar = (RatingBar) v.findViewById(that.ratingViewId);
	}
	
	/**
	 * Fields can be null for undefined ids or ids missing from the layout, so callers must
	 * null-check them.
	 */
	public static IANativeAdViewHolder create (InneractiveNativeAdViewBinder that, View v) {
		return new IANativeAdViewHolder(that, v);
	}
	
	
	
}
