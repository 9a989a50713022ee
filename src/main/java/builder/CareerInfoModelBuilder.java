/*
 * Declares the chained setters Epoxy uses to configure a career row model before it is placed in a
 * list. Each call stores one value on the model and returns the builder, so the calls can be
 * strung together in any order. The row takes a CareerExtraInfo, a selected flag and a
 * CareerClickListener. The lifecycle listeners receive the model together with its
 * EpoxyDataBindingHolder, which gives them access to the bound views.
 */
package builder;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obtefen.police.mvvm.view.epoxy.model.CareerInfoModel_;
import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo;
import career.CareerClickListener;
import epoxy.image.EpoxyDataBindingHolder;

/**
 * Builder interface Epoxy generates for CareerInfoModel_, used by the model's chained setters.
 */
@EpoxyBuildScope
public interface CareerInfoModelBuilder {
  CareerInfoModelBuilder onBind(OnModelBoundListener<CareerInfoModel_, EpoxyDataBindingHolder> listener);

  CareerInfoModelBuilder onUnbind(OnModelUnboundListener<CareerInfoModel_, EpoxyDataBindingHolder> listener);

  CareerInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CareerInfoModel_, EpoxyDataBindingHolder> listener);

  CareerInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CareerInfoModel_, EpoxyDataBindingHolder> listener);

  CareerInfoModelBuilder careerExtraInfo(CareerExtraInfo careerExtraInfo);

  CareerInfoModelBuilder isSelected(boolean isSelected);

  CareerInfoModelBuilder onClickCareerInfoListener(CareerClickListener onClickCareerInfoListener);

  /**
   * Ids must differ among the models of one build. Each overload folds its arguments into one long
   * id, so the same arguments always give the same id.
   */
  CareerInfoModelBuilder id(long id);

  CareerInfoModelBuilder id(long id1, long id2);

  CareerInfoModelBuilder id(CharSequence key);

  CareerInfoModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CareerInfoModelBuilder id(CharSequence key, long id);

  CareerInfoModelBuilder id(Number... ids);

  CareerInfoModelBuilder layout(@LayoutRes int layoutRes);

  CareerInfoModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
