/*
 * Small replacement of the ConvenientBanner library, written for this project from the app's call
 * sites: told the position of the banner page that was tapped.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
