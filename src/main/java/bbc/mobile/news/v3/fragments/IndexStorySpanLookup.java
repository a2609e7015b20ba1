/*
 * Declares one span-size query per promo view-model type; Java picks the overload at compile time
 * from the argument's static type, and each argument is marked as never null.
 */
package bbc.mobile.news.v3.fragments;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.contentcard.horizontalpromo.model.HorizontalPromoViewModel;
import uk.co.quarator.rubik.contentcard.imageledpromo.model.ImageLedPromoViewModel;
import uk.co.quarator.rubik.contentcard.largepromo.LargePromoViewModel;
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel;

public interface IndexStorySpanLookup {
    int getSpanSize(@NotNull HorizontalPromoViewModel horizontalPromoViewModel);
    int getSpanSize(@NotNull ImageLedPromoViewModel imageLedPromoViewModel);
    int getSpanSize(@NotNull VerticalPromoViewModel verticalPromoViewModel);
    int getSpanSize(@NotNull LargePromoViewModel largePromoViewModel);
}
