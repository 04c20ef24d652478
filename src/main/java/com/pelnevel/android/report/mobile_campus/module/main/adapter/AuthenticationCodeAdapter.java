/*
 * Shows a single row in a vlayout section, laid out by a SingleLayoutHelper, that displays a code
 * in an AuthenticationCodeView built in code. The code string is given to the constructor, and
 * since there is no setter it stays the same for the adapter's lifetime. Each bind pushes that
 * code into the view.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.AuthenticationCodeView;

/**
 * 动态验证码相关的Adapter
 */
public class AuthenticationCodeAdapter extends DelegateAdapter.Adapter<AuthenticationCodeAdapter.AuthenticationCodeViewHolder>{

    private String code;//验证码

    /**
     * Null until onCreateViewHolder first runs, when it takes the parent's context.
     */
    Context context;//适配器的上下文

    /**
     * 构造方法
     * @param code 传入需要显示的验证码
     */
    public AuthenticationCodeAdapter(String code) {
        this.code = code;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;// 个数
    }

    @Override
    public int getItemViewType(int position) {
        return 1;// 定义每种消息的类型
    }

    @Override
    public AuthenticationCodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // The view is created in code rather than inflated, so it gets no layout params from XML.
        AuthenticationCodeView authenticationCodeView = new AuthenticationCodeView(context);
        return new AuthenticationCodeViewHolder(authenticationCodeView);
    }

    @Override
    public void onBindViewHolder(AuthenticationCodeViewHolder authenticationCodeViewHolder, int i) {
        // The cast holds because every holder comes from onCreateViewHolder, which always wraps an
        // AuthenticationCodeView.
        AuthenticationCodeView view = (AuthenticationCodeView) authenticationCodeViewHolder.itemView;
        // Layout params are set here because the view was built in code: full width, with height
        // fitted to its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setCode(code);//为View设置数据
    }

    static class AuthenticationCodeViewHolder extends RecyclerView.ViewHolder{
        public AuthenticationCodeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
