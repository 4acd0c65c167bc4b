/*
 * Data binding mapper that registers one layout, returns no binding object for any view or view
 * array, and lists two library mappers as its dependencies.
 */
package com.dranelix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray LAYOUTS = new SparseIntArray(1);

  static {
    LAYOUTS.put(R.layout.newapp_pop_picture, 1);
  }

  /**
   * No binding class exists for the mapped layout, so nothing is bound.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Only this exact tag maps to the layout, and any other tag, null included, gives 0. Calling
    // equals on the literal keeps a null tag from throwing.
    return "layout/newapp_pop_picture_0".equals(tag) ? R.layout.newapp_pop_picture : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are mapped, so every id gives null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
