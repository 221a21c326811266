/*
 * Small replacement of the ConvenientBanner library, written for this project from the app's call
 * sites: gives a new Holder for each banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
