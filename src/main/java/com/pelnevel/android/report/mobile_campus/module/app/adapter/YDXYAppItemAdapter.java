/*
 * Backs a GridView of apps, drawing each cell from the grid item layout. Each cell shows an unread
 * badge taken from a separate list of UnreadNum entries, matched by YYID. Both lists are stored by
 * reference, and each setter calls notifyDataSetChanged.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组内应用网格（GridView）的 adapter，按 YYID 显示未读数。
 */
public class YDXYAppItemAdapter extends BaseAdapter {
    private final Context context;
    private List<YDAPPInfo.DATABean> data = new ArrayList<>();
    private List<UnreadNum> unreadNums = new ArrayList<>();
    private String type;

    public YDXYAppItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<YDAPPInfo.DATABean> data) {
        this.data = data == null ? new ArrayList<YDAPPInfo.DATABean>() : data;
        notifyDataSetChanged();
    }

    /**
     * Each call replaces the whole badge list, so an app missing from the new list loses its badge
     * on the next draw.
     */
    public void setUnreadNum(List<UnreadNum> unreadNums) {
        this.unreadNums = unreadNums == null ? new ArrayList<UnreadNum>() : unreadNums;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public YDAPPInfo.DATABean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs do not stay with an app when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the GridView hands one back. The child views are looked up again
        // on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_item_app_grid, parent, false);
        }
        YDAPPInfo.DATABean app = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_app_name)).setText(app.getYYMC());
        ImageLoadUtil.displayImage(0, UrlUtil.getFullUrl(app.getYYTB()), (ImageView) convertView.findViewById(R.id.iv_app_icon),
                ImageLoadUtil.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        TextView unread = convertView.findViewById(R.id.appage_app_unread_tv);
        String num = null;
        // Scans every entry without stopping, so when two entries share a YYID the last one wins.
        for (UnreadNum unreadNum : unreadNums) {
            if (!TextUtils.isEmpty(unreadNum.YYID) && unreadNum.YYID.equals(app.getYYID())) {
                num = unreadNum.READ_NUM;
            }
        }
        // Null, empty or "0" hides the badge. Any other text, such as "120" or "new", is shown
        // exactly as sent, with no 99+ cap.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            unread.setVisibility(View.GONE);
        } else {
            unread.setVisibility(View.VISIBLE);
            unread.setText(num);
        }
        return convertView;
    }
}
