/*
 * Declares the chained setters Epoxy uses to configure a career subtitle row, whose only content
 * is one subtitle string. Each call returns the builder so the settings chain together. The
 * lifecycle listeners get the model together with its EpoxyDataBindingHolder.
 */
package builder;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obtefen.police.mvvm.view.epoxy.model.CareerInfoSubtitleModel_;

import epoxy.image.EpoxyDataBindingHolder;

/**
 * Builder interface Epoxy generates for CareerInfoSubtitleModel_, used by the model's chained setters.
 */
@EpoxyBuildScope
public interface CareerInfoSubtitleModelBuilder {
  CareerInfoSubtitleModelBuilder onBind(OnModelBoundListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> listener);

  CareerInfoSubtitleModelBuilder onUnbind(OnModelUnboundListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> listener);

  CareerInfoSubtitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> listener);

  CareerInfoSubtitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> listener);

  /**
   * The subtitle is the row's only data, so two rows with the same subtitle still need different
   * ids.
   */
  CareerInfoSubtitleModelBuilder subtitle(String subtitle);

  CareerInfoSubtitleModelBuilder id(long id);

  CareerInfoSubtitleModelBuilder id(long id1, long id2);

  CareerInfoSubtitleModelBuilder id(CharSequence key);

  CareerInfoSubtitleModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CareerInfoSubtitleModelBuilder id(CharSequence key, long id);

  CareerInfoSubtitleModelBuilder id(Number... ids);

  CareerInfoSubtitleModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * The callback chooses how many grid spans this row takes when the list is laid out as a grid.
   */
  CareerInfoSubtitleModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
