/*
 * Shows scenery pictures as cards whose heights are scaled from each picture's stored size to a
 * 165 dp display width, with a like count, a title and click callbacks. The constructor captures
 * the logged-in user's name, or an empty string, along with the page type; both are later used to
 * pick the title. setPics copies the given pictures into the adapter's own list and refreshes.
 * Likes are clickable only for pictures whose ISLIKE is 0, and both click kinds report the bound
 * position to separately set listeners.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.imageloader.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageLoadUtil;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.entity.TypeForPic;

import java.util.ArrayList;

/**
 * 校园风景条目展示适配器
 */
public class SceneryAdapter extends RecyclerView.Adapter<SceneryAdapter.SceneryViewHolder> {

    /**
     * Owned by the adapter; setPics replaces its contents instead of keeping the caller's list.
     */
    private ArrayList<TypeForPic> pics = new ArrayList<>();
    private SceneryClickListener likeClickListener, itemClickListener;
    private String userName;
    private String pageType;

    /**
     * Reassigned on every bind before it is read, so it carries no value from one card to the
     * next.
     */
    private String verifyText;

    public SceneryAdapter(String pageType) {
        if (LifeManagerSession.isLoggedIn()) {
            userName = SessionManager.getCurrentUser().getUserName();
        } else {
            userName = "";
        }
        this.pageType = pageType;
    }

    /**
     * 获取指定位置的条目数据
     */
    public TypeForPic getItem(int position) {
        return pics.get(position);
    }

    /**
     * 通过单独的子Holder来设置View的值
     */
    @Override
    public void onBindViewHolder(final SceneryViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        TypeForPic picture = getItem(position);

        int picWidth = DensityUtil2.dpToPx(context, 165.0F);
        int width = TextUtils.isEmpty(picture.WIDTH) ? ScreenUtil.getScreenWidth(context) : Integer.parseInt(picture.WIDTH);
        int height = TextUtils.isEmpty(picture.HEIGHT) ? 0 : Integer.parseInt(picture.HEIGHT);
        // The card height keeps the picture's aspect ratio at the 165 dp width; e.g. at density 2
        // picWidth is 330, and WIDTH "600" with HEIGHT "900" gives 900 * 330 / 600 = 495 px. An
        // empty HEIGHT gives a zero-height card, an empty WIDTH uses the screen width instead, and
        // non-numeric strings make Integer.parseInt throw NumberFormatException.
        height = (height * picWidth) / width;

        //设置宽高
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        holder.container.setLayoutParams(lp);

        //加载图片
        DisplayOptions displayImageOptions = ImageLoadUtil.buildDisplayOptions(0, R.mipmap.ic_empty, R.mipmap.ic_empty,
                R.mipmap.ic_empty,
                true);
        ImageLoadUtil.displayImage(0, picture.PIC_URL, holder.imageView, displayImageOptions);

        //点赞数
        holder.likeCountView.setText(String.valueOf(picture.LIKE_COUNT));

        //设置标题，在预览和我的页面时显示性质不同
        if ("my".equals(pageType) && "1".equals(picture.verifyState)) {
            if (TextUtils.isEmpty(picture.VERIFY) || "1".equals(picture.VERIFY)) {
                verifyText = userName;
            } else if ("2".equals(picture.VERIFY)) {
                verifyText = "审核中";
            } else {
                verifyText = "未通过";
            }
        } else {
            verifyText = picture.XM;
        }
        // Visibility is set in both branches because recycled holders may have hidden the title
        // for an earlier card.
        if (TextUtils.isEmpty(verifyText)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(verifyText);
        }

        //设置是否可以点赞
        if (picture.ISLIKE == 0) {
            holder.likeCountView.setEnabled(true);
            holder.likeCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeClickListener != null) {
                        // The listener is read at click time, so one set after binding still
                        // receives clicks.
                        likeClickListener.onItemClick(holder.likeCountView, position);
                    }
                }
            });
        } else {
            holder.likeCountView.setEnabled(false);
            holder.likeCountView.setOnClickListener(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * 最外层以自身为Holder容器来处理
     */
    @Override
    public SceneryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_school_view_scenery,
                parent, false);
        return new SceneryViewHolder(view);
    }

    /**
     * 更新数据
     */
    public void setPics(ArrayList<TypeForPic> newPics) {
        // Clearing and refilling keeps the same list object, so getItem and getItemCount always
        // read the newest data.
        this.pics.clear();
        this.pics.addAll(newPics);
        notifyDataSetChanged();
    }

    /**
     * 获取条目个数
     */
    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    /**
     * 绑定ItemView监听器
     */
    public void setItemClickListener(SceneryClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 绑定点赞监听器
     */
    public void setLikeClickListener(SceneryClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    /**
     * 静态类作为ViewHolder用来获取相应页面元素
     */
    static class SceneryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView; //主视图
        TextView likeCountView;  //点赞数
        TextView titleView;  //标题
        FrameLayout container;  //容器

        public SceneryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            likeCountView = (TextView) itemView.findViewById(R.id.tvLikeNum);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            container = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
        }

    }

    public interface SceneryClickListener {
        void onItemClick(View v, int position);
    }

}
