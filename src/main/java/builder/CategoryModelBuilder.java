/*
 * Declares the chained setters Epoxy uses to configure a post category model. The model is given a
 * ThreadCategory, a selected flag and a CategoryClickListener. Every setter returns the builder so
 * the calls chain, and the listener setters hand over the model with its EpoxyDataBindingHolder.
 * The id overloads, layout and spanSizeOverride are the same as on the other Epoxy builders.
 */
package builder;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.obtefen.police.mvvm.view.epoxy.model.CategoryModel_;
import app.feed.ThreadCategory;
import listener.CategoryClickListener;
import epoxy.image.EpoxyDataBindingHolder;

/**
 * Builder interface Epoxy generates for CategoryModel_, used by the model's chained setters.
 */
@EpoxyBuildScope
public interface CategoryModelBuilder {
  CategoryModelBuilder onBind(OnModelBoundListener<CategoryModel_, EpoxyDataBindingHolder> listener);

  CategoryModelBuilder onUnbind(OnModelUnboundListener<CategoryModel_, EpoxyDataBindingHolder> listener);

  CategoryModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CategoryModel_, EpoxyDataBindingHolder> listener);

  CategoryModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CategoryModel_, EpoxyDataBindingHolder> listener);

  CategoryModelBuilder category(ThreadCategory category);

  CategoryModelBuilder isSelected(boolean isSelected);

  CategoryModelBuilder onClickCategoryListener(CategoryClickListener onClickCategoryListener);

  CategoryModelBuilder id(long id);

  CategoryModelBuilder id(long id1, long id2);

  CategoryModelBuilder id(CharSequence key);

  CategoryModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CategoryModelBuilder id(CharSequence key, long id);

  /**
   * Numbers of any kind are combined into one id, so passing the same numbers again yields the
   * same id.
   */
  CategoryModelBuilder id(Number... ids);

  CategoryModelBuilder layout(@LayoutRes int layoutRes);

  CategoryModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
