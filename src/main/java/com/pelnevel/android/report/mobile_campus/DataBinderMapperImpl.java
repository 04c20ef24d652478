/*
 * Maps layout resource ids to binding classes for three layouts of this module. getDataBinder
 * turns a layout id into a local code through layoutIds, checks the root view's tag, and
 * constructs the matching ActivitySettingBindingImpl, FragmentMyPageBindingImpl or
 * MessageReportItemBindingImpl. collectDependencies names two further mappers for layouts outside
 * this table. The static table is filled once at class load and only read afterwards.
 */
package com.pelnevel.android.report.mobile_campus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnevel.android.report.mobile_campus.binding.ActivitySettingBindingImpl;
import com.pelnevel.android.report.mobile_campus.binding.FragmentMyPageBindingImpl;
import com.pelnevel.android.report.mobile_campus.binding.MessageReportItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 has to
     * mean the layout is not one of this module's.
     */
    private static final int LAYOUT_MOBILECAMPUSACTIVITYSETTING = 1;

    private static final int LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE = 2;

    private static final int LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM = 3;

    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.mobile_campus_activity_setting, LAYOUT_MOBILECAMPUSACTIVITYSETTING);
        layoutIds.put(R.layout.mobile_campus_fragment_my_page, LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE);
        layoutIds.put(R.layout.mobile_campus_message_report_item, LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> binderMappers = new ArrayList<>(2);
      // Lists the mapper of the base adapters library and the one of the inspection package as
      // dependencies of this mapper.
      binderMappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
      binderMappers.add(new com.pelnevel.android.lyyd.inspection.DataBinderMapperImpl());
      return binderMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id not put into the table in the static block yields 0 and falls through to
        // return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view must carry a tag naming the layout and its variant. For example,
            // mobile_campus_activity_setting accepts only
            // "layout/mobile_campus_activity_setting_0", and any other tag throws instead of
            // building a binding.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_MOBILECAMPUSACTIVITYSETTING: {
                    if ("layout/mobile_campus_activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mobile_campus_activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE: {
                    if ("layout/mobile_campus_fragment_my_page_0".equals(tag)) {
                        return new FragmentMyPageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mobile_campus_fragment_my_page is invalid. Received: " + tag);
                }
                case  LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM: {
                    if ("layout/mobile_campus_message_report_item_0".equals(tag)) {
                        return new MessageReportItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mobile_campus_message_report_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted; otherwise only the
        // first view's tag is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
