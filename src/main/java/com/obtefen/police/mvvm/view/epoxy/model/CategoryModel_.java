/*
 * Describes one category row for an Epoxy controller: the thread category, a click listener and a
 * selected flag, stored in fields of the base model. Callers chain the setters and then call
 * addTo; after that, each bind compares the model's current hash with the one recorded when it was
 * added. Visibility events go first to the listener set through onVisibilityChanged or
 * onVisibilityStateChanged, then to the base class. unbind runs the base first and the listener
 * after it. reset returns the instance to its defaults so it can be reused.
 */
package com.obtefen.police.mvvm.view.epoxy.model;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import app.feed.ThreadCategory;

import listener.CategoryClickListener;

import builder.CategoryModelBuilder;

import epoxy.image.EpoxyDataBindingHolder;

/**
 * Epoxy model for one thread category row. Every setter calls onMutation before writing, so Epoxy can
 * refuse a change once the model has been added to a controller. equals and hashCode decide when
 * the row is rebound.
 */
public class CategoryModel_ extends CategoryModel implements GeneratedModel<EpoxyDataBindingHolder>, CategoryModelBuilder {
  /**
   * Set only through onBind and called from handlePostBind after each bind; when it is null, no
   * callback runs.
   */
  private OnModelBoundListener<CategoryModel_, EpoxyDataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Set through onUnbind and called from unbind after the base class has unbound.
   */
  private OnModelUnboundListener<CategoryModel_, EpoxyDataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Receives the visibility state code, as passed to onVisibilityStateChanged(int, holder).
   */
  private OnModelVisibilityStateChangedListener<CategoryModel_, EpoxyDataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Receives percentages and pixel sizes, as passed to onVisibilityChanged(float, float, int, int,
   * holder).
   */
  private OnModelVisibilityChangedListener<CategoryModel_, EpoxyDataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController epoxyController) {
    // Adds the model, then records its hash so the bind checks below can detect edits made after
    // adding.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * The getters read the base-class fields directly and never call onMutation, so they can be used
   * at any time.
   */
  public ThreadCategory category() {
    return this.category;
  }

  public CategoryModel_ category(ThreadCategory category) {
    // onMutation comes before the write, so a refused change leaves the field untouched.
    onMutation();
    this.category = category;
    return this;
  }

  /**
   * The _2 variants return the builder interface type and delegate, so the mutation check runs
   * exactly once per call.
   */
  public CategoryModelBuilder category_2(ThreadCategory category) {
    return category(category);
  }

  /**
   * hashCode counts each listener only as present or absent, so replacing one non-null listener
   * with another leaves the hash unchanged.
   */
  public CategoryModel_ onBind(OnModelBoundListener<CategoryModel_, EpoxyDataBindingHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  /**
   * The parameter is a raw type; any OnModelBoundListener passes through to onBind unchecked.
   */
  public CategoryModelBuilder onBind_2(OnModelBoundListener onModelBoundListener_epoxyGeneratedModel) {
    return onBind(onModelBoundListener_epoxyGeneratedModel);
  }

  public CategoryModel_ onUnbind(OnModelUnboundListener<CategoryModel_, EpoxyDataBindingHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  public CategoryModelBuilder onUnbind_2(OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel) {
    return onUnbind(onModelUnboundListener_epoxyGeneratedModel);
  }

  public CategoryModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CategoryModel_, EpoxyDataBindingHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  public CategoryModelBuilder onVisibilityStateChanged_2(OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    return onVisibilityStateChanged(onModelVisibilityStateChangedListener_epoxyGeneratedModel);
  }

  public CategoryModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CategoryModel_, EpoxyDataBindingHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  public CategoryModelBuilder onVisibilityChanged_2(OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel) {
    return onVisibilityChanged(onModelVisibilityChangedListener_epoxyGeneratedModel);
  }

  /**
   * The listener runs before super, so the caller's callback sees the event before the base model
   * handles it.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EpoxyDataBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Same order as the method above: the listener first, then the base model.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, EpoxyDataBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CategoryClickListener onClickCategoryListener() {
    return this.onClickCategoryListener;
  }

  public CategoryModel_ onClickCategoryListener(CategoryClickListener onClickCategoryListener) {
    // A new listener instance makes the model unequal to its previous version, because equals
    // compares the listener too.
    onMutation();
    this.onClickCategoryListener = onClickCategoryListener;
    return this;
  }

  public CategoryModelBuilder onClickCategoryListener_2(
      CategoryClickListener onClickCategoryListener) {
    return onClickCategoryListener(onClickCategoryListener);
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  /**
   * onMutation runs even when the new value equals the current one.
   */
  public CategoryModel_ isSelected(boolean isSelected) {
    onMutation();
    this.isSelected = isSelected;
    return this;
  }

  public CategoryModelBuilder isSelected_2(boolean isSelected) {
    return isSelected(isSelected);
  }

  /**
   * The order is the reverse of the visibility callbacks: the base class unbinds first, then the
   * listener is told.
   */
  @Override
  public void unbind(EpoxyDataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * hide and both show overloads only narrow the return type, so chained calls keep this class's
   * setters.
   */
  @Override
  public CategoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CategoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CategoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * The id overloads only narrow the return type to CategoryModel_, so chained calls keep this
   * class's setters.
   */
  @Override
  public CategoryModel_ id(
      CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CategoryModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CategoryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CategoryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CategoryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * id_3 to id_8 return the builder type and delegate to the matching id overload.
   */
  public CategoryModelBuilder id_3(long id) {
    return id(id);
  }

  public CategoryModelBuilder id_4(long id1, long id2) {
    return id(id1, id2);
  }

  public CategoryModelBuilder id_5(CharSequence key) {
    return id(key);
  }

  public CategoryModelBuilder id_6(CharSequence key, long id) {
    return id(key, id);
  }

  public CategoryModelBuilder id_7(CharSequence key, CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  public CategoryModelBuilder id_8(Number[] ids) {
    return id(ids);
  }

  /**
   * Narrows the return type; the layout resource itself is stored by the base class.
   */
  @Override
  public CategoryModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public CategoryModelBuilder layout_2(int layoutRes) {
    return layout(layoutRes);
  }

  /**
   * Narrows the return type; the callback is stored by the base class.
   */
  @Override
  public CategoryModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public CategoryModelBuilder spanSizeOverride_2(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  /**
   * Prints only category, the click listener and isSelected, then appends the base string; the
   * four lifecycle listeners are left out.
   */
  @Override
  public String toString() {
    return "CategoryModel_{"
        + "category=" + category
        + ", onClickCategoryListener=" + onClickCategoryListener
        + ", isSelected=" + isSelected
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final EpoxyDataBindingHolder dataBindingHolder, final int position) {
    // Fails if the hash differs from the one recorded in addTo, meaning a setter ran after the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  /**
   * The bound listener runs before the second check, so a listener that calls a setter is caught
   * by that check.
   */
  @Override
  public void handlePostBind(final EpoxyDataBindingHolder dataBindingHolder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    // Repeats the check after binding, catching fields changed from inside the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Only category, the click listener and isSelected are compared here; the four lifecycle
   * listeners play no part in equality.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CategoryModel_)) return false;
    // super.equals compares the base-class state before the fields here are checked.
    if (!super.equals(o)) return false;
    CategoryModel_ that = (CategoryModel_) o;
    // Null-safe comparison: two nulls count as equal, one null as unequal; otherwise
    // ThreadCategory.equals decides.
    if (category != null ? !category.equals(that.category) : that.category != null) {
      return false;
    }
    if (onClickCategoryListener != null ? !onClickCategoryListener.equals(that.onClickCategoryListener) : that.onClickCategoryListener != null) {
      return false;
    }
    // isSelected takes part in equality, so toggling it alone is enough to rebind the row.
    if (isSelected != that.isSelected) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starting from base hash h, with every field null and isSelected false, seven steps of
    // 31*result+0 give h*31^7, wrapping on int overflow.
    int result = super.hashCode();
    // The four lifecycle listeners add only 1 or 0 for present or absent, so two different
    // non-null listeners hash the same.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // category and the click listener add their own hashCode, so a listener that does not override
    // hashCode is hashed by identity.
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (onClickCategoryListener != null ? onClickCategoryListener.hashCode() : 0);
    // With everything else at its defaults, isSelected set to true turns the final h*31^7 into
    // h*31^7 + 1.
    result = 31 * result + (isSelected ? 1 : 0);
    return result;
  }

  @Override
  public CategoryModel_ reset() {
    // Fields return to their defaults so the model can be reused as if new. super.reset then
    // clears the base state.
    this.category = null;
    this.onClickCategoryListener = null;
    this.isSelected = false;
    super.reset();
    return this;
  }
}
