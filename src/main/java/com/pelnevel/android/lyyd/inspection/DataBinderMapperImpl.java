/*
 * Maps layout ids to generated data-binding classes for this module. No layout id is handled, so
 * both getDataBinder overloads return null once their tag check passes. collectDependencies passes
 * lookup on to the base adapters mapper.
 */
package com.pelnevel.android.lyyd.inspection;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray tagRequirements;

  static {
    tagRequirements = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // tagRequirements is created empty and never written, so get returns its default of 0 and this
    // tag check never throws.
    if (tagRequirements.get(layoutId) > 0) {
        if(view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    ViewDataBinding binding = null;
    switch(layoutId) {
    }
    return binding;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array returns null before views[0] is read.
    if(views == null || views.length == 0) {
        return null;
    }
    if (tagRequirements.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    ViewDataBinding binding = null;
    switch(layoutId) {
    }
    return binding;
  }
}
