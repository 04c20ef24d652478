package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.messaging.StatReporterImpl;
import com.pelnevel.android.lyyd.report.baseapp.common.module.user.data.manager.UserInfoManager;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.IntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.campus.state.CampusState;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.EmptyAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.HeaderAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MessageListAdapter2;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MoreLinkAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.RepairAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.RepairEmptyAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.StaticLayoutAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TodoAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;

import java.util.List;

public class IOfficeFragment extends BaseMainFragment {
    /**
     * Pull-to-refresh container; both its refreshing and loading flags are cleared when each load
     * finishes.
     */
    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Root adapter that holds every section's sub-adapter; it is cleared and refilled on each
     * successful load, and its item count picks content or empty state.
     */
    private DelegateAdapter adapter;
    /**
     * Back-to-top button; it is shown once the list is scrolled past a third of the screen height
     * and hidden when scrolling stops at the top.
     */
    private ImageView topImageView;

    private MultiStateView multiStateView;
    /**
     * Stays null until initViews runs; loadData uses that null as a guard against loading before
     * the views exist.
     */
    private MainDataLoader presenter;

    private CampusState dataCache = new CampusState();

    /**
     * Clearing first makes a reload replace the old sections instead of appending to them, and the
     * call order here is the on-screen order of the sections. A single notifyDataSetChanged after
     * all sections are added rebinds the list once.
     */
    private void populateAdapter(DelegateAdapter virtualLayoutAdapter, IOfficeList data) {
        virtualLayoutAdapter.clear();
        addTodoSection(virtualLayoutAdapter, data);
        addSwzxSection(virtualLayoutAdapter, data);
        addDaiyueSection(virtualLayoutAdapter, data);
        addNoticeSection(virtualLayoutAdapter, data.SEEYONCOORDINATION);
        addNoticeSection(virtualLayoutAdapter, data.SEEYONNOTICE);
        addRepairSection(virtualLayoutAdapter, data);
        addMessageSection(virtualLayoutAdapter, data);

        virtualLayoutAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a notice-style section from a MainList.Data2Bean and is used for both the
     * coordination and the notice data; null input adds nothing. The header passes false and gets
     * no click listener. A news list or an EmptyAdapter follows, and a "more" link that jumps to
     * the section's own app is always added last.
     */
    private void addNoticeSection(DelegateAdapter virtualLayoutAdapter, final MainList.Data2Bean data) {
        if (null == data)
            return;
        HeaderAdapter headerAdapter = new HeaderAdapter();
        headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_office_icon_todolist, data.getYYMC(), "", false));
        // Every section header gets the same 9dp top margin, converted to pixels for the device's
        // density.
        headerAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        virtualLayoutAdapter.addAdapter(headerAdapter);
        List<MainList.Data2Bean.NEWSLISTBean> newslist = data.NEWSLIST;
        if (null != newslist && newslist.size() > 0) {
            MainNewsAdapter newsAdapter = new MainNewsAdapter();
            virtualLayoutAdapter.addAdapter(newsAdapter);
            // The row style comes from the section's STYLE value, while the sub type is fixed to
            // "2" for both notice sections.
            newsAdapter.setType(data.STYLE);
            newsAdapter.setSubType("2");
            newsAdapter.setItems(data.NEWSLIST);
            newsAdapter.setItemClickListener(new ItemClickListener<MainList.Data2Bean.NEWSLISTBean>() {
                @Override
                public void onItemClick(View view, MainList.Data2Bean.NEWSLISTBean newsData, int position) {
                    StatReporterImpl.instance.recordPageView("NEWS", "");
                    // Copies the section's YYID onto the clicked news item itself before jumping,
                    // so the jump carries the owning app id.
                    newsData.setYYID(data.getYYID());
                    AppJumpUtil.jumpToApp((BaseActivity) getActivity(), newsData);
                }
            });
        } else {
            virtualLayoutAdapter.addAdapter(new EmptyAdapter(R.mipmap.mobile_campus_page_empty, ""));
        }
        MoreLinkAdapter moreLinkAdapter = new MoreLinkAdapter();
        moreLinkAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatReporterImpl.instance.recordPageView("NEWS", "");
                AppJumpUtil.jumpToApp((BaseActivity) getActivity(), data);
            }
        });
        virtualLayoutAdapter.addAdapter(moreLinkAdapter);
    }

    /**
     * Same structure as addSwzxSection, but it reads DAIYUE, whose rows also sit in a SWZXDATA
     * list. The header click opens the section's app with its id, name, URL and LX.
     */
    private void addDaiyueSection(DelegateAdapter virtualLayoutAdapter, final IOfficeList data) {
        if (data.DAIYUE == null)
            return;
        HeaderAdapter headerAdapter = new HeaderAdapter();
        headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_office_icon_todolist, data.DAIYUE.YYMC, "", true));
        headerAdapter.setOnHeaderClickListener(new HeaderAdapter.HeaderClickListener() {
            @Override
            public void onHeaderClick(View v) {
                YDAPPInfo.DATABean openData = new YDAPPInfo.DATABean();
                openData.setYYID(data.DAIYUE.YYID);
                openData.setYYMC(data.DAIYUE.YYMC);
                openData.setURL(data.DAIYUE.URL);
                openData.setLX(data.DAIYUE.LX);
                openApp(openData);
            }
        });
        headerAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        virtualLayoutAdapter.addAdapter(headerAdapter);
        List<IOfficeList.TODOBean.TODODATABean> todoData = data.DAIYUE.SWZXDATA;
        if (todoData != null && todoData.size() > 0) {
            // The adapter is given the section TOTAL along with the rows, so the total it shows
            // can differ from the number of rows passed in.
            TodoAdapter todoAdapter = new TodoAdapter(data.DAIYUE.TOTAL);
            todoAdapter.setData(data.DAIYUE.SWZXDATA);
            todoAdapter.setOnTodoItemClickListener(new TodoAdapter.OnTodoItemClickListener() {
                @Override
                public void onItemClick(View view, IOfficeList.TODOBean.TODODATABean item) {
                    // Only items whose appid is "ydbg" open on mobile. They open the section's
                    // app, preferring the item's own url and lx; for example, an empty item.url
                    // falls back to DAIYUE.URL. Any other appid shows a warning toast asking the
                    // user to use a computer.
                    String appid = item.appid;
                    if (!TextUtils.isEmpty(appid) && "ydbg".equals(appid)) {
                        YDAPPInfo.DATABean info = new YDAPPInfo.DATABean();
                        info.setYYID(data.DAIYUE.YYID);
                        info.setYYMC(data.DAIYUE.YYMC);
                        info.setURL(TextUtils.isEmpty(item.url) ? data.DAIYUE.URL : item.url);
                        info.setLX(TextUtils.isEmpty(item.lx) ? data.DAIYUE.LX : item.lx);
                        openApp(info);
                    } else {
                        showWarningToast("移动端暂不支持该流程，请移动到电脑端进行操作");
                    }
                }
            });
            todoAdapter.setMarginTop(8);
            virtualLayoutAdapter.addAdapter(todoAdapter);
        } else {
            // An empty or null row list shows a static placeholder that uses the same layout and
            // view type 3 as the SWZX section's placeholder.
            StaticLayoutAdapter emptyAdapter = new StaticLayoutAdapter(R.layout.mobile_campus_view_todo_empty);
            emptyAdapter.setViewType(3);
            virtualLayoutAdapter.addAdapter(emptyAdapter);
        }
    }

    /**
     * Adds the message section: a header with no click handler, then the message rows or a static
     * placeholder with view type 7 when MESSAGEDATA is null or empty.
     */
    private void addMessageSection(DelegateAdapter virtualLayoutAdapter, final IOfficeList data) {
        if (data.MESSAGE == null)
            return;
        HeaderAdapter headerAdapter = new HeaderAdapter();
        headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_office_icon_list, data.MESSAGE.YYMC, "", false));
        headerAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        virtualLayoutAdapter.addAdapter(headerAdapter);
        List<IOfficeList.MESSAGEBean.MESSAGEDATABean> todoData = data.MESSAGE.MESSAGEDATA;
        if (todoData != null && todoData.size() > 0) {
            MessageListAdapter2 messageListAdapter2 = new MessageListAdapter2();
            messageListAdapter2.setItems(data.MESSAGE.MESSAGEDATA);
            messageListAdapter2.setListener(new MessageListAdapter2.MessageClickListener() {
                @Override
                public void onItemClick(View view, IOfficeList.MESSAGEBean.MESSAGEDATABean message) {
                    // The click routing depends on URL. When URL is empty, an item with isEmc == 1
                    // opens the detail screen without body fields. Otherwise, an EXT app with a
                    // non-empty LX is jumped to directly, and failing that the detail screen opens
                    // with the content and sender from the list. When URL is present, the message
                    // opens as an app.
                    if (TextUtils.isEmpty(message.URL)) {
                        if (message.isEmc == 1) {
                            openMessageDetail(message, false);
                        } else {
                            // This local data shadows the outer IOfficeList parameter inside this
                            // branch only.
                            AppInfo data = message.EXT;
                            if (null != data && !TextUtils.isEmpty(data.getLX())) {
                                AppJumpUtil.jumpToApp((BaseActivity) activity, data);
                            } else {
                                openMessageDetail(message, true);
                            }
                        }
                    } else {
                        YDAPPInfo.DATABean openData = new YDAPPInfo.DATABean();
                        openData.setLX(message.LX);
                        // The later setYYMC call replaces this SUBTITLE value with YYMC, or with
                        // an empty string when YYMC is empty.
                        openData.setYYMC(message.SUBTITLE);
                        openData.setURL(message.URL);
                        // An empty or null YYID is passed on as an empty string.
                        openData.setYYID(TextUtils.isEmpty(message.YYID) ? "" : message.YYID);
                        openData.setYYMC(!TextUtils.isEmpty(message.YYMC) ? message.YYMC : "");
                        openApp(openData);
                    }
                }
            });
            virtualLayoutAdapter.addAdapter(messageListAdapter2);
        } else {
            StaticLayoutAdapter emptyAdapter = new StaticLayoutAdapter(R.layout.mobile_campus_view_message_empty);
            emptyAdapter.setViewType(7);
            virtualLayoutAdapter.addAdapter(emptyAdapter);
        }
    }

    private void addRepairSection(DelegateAdapter virtualLayoutAdapter, final IOfficeList data) {
        if (data.REPAIR == null)
            return;
        HeaderAdapter headerAdapter = new HeaderAdapter();
        headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_office_icon_toolbox, data.REPAIR.YYMC, "", true));
        headerAdapter.setOnHeaderClickListener(new HeaderAdapter.HeaderClickListener() {
            @Override
            public void onHeaderClick(View v) {
                YDAPPInfo.DATABean openData = new YDAPPInfo.DATABean();
                openData.setYYID(data.REPAIR.YYID);
                openData.setLX(data.REPAIR.LX);
                openData.setYYMC(data.REPAIR.YYMC);
                openData.setURL(data.REPAIR.URL);
                openData.setOPENAPPLICATION(data.REPAIR.OPENAPPLICATION);
                openApp(openData);
            }
        });
        headerAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        virtualLayoutAdapter.addAdapter(headerAdapter);
        List<IOfficeList.REPAIRBean.REPAIRDATABean> todoData = data.REPAIR.REPAIRDATA;
        if (todoData != null && todoData.size() > 0) {
            // School id "WHTL" changes this section: it sets the adapter flag and caps the list at
            // three rows. For example, 5 rows become subList(0, 3), which is a view of the first 3
            // rows, while 2 rows stay as they are. Every other school gets all rows.
            String schoolID = UserInfoManager.getInstance().getSchoolId();
            RepairAdapter repairAdapter = new RepairAdapter(data.REPAIR.TOTAL, "WHTL".equals(schoolID));
            List<IOfficeList.REPAIRBean.REPAIRDATABean> items = data.REPAIR.REPAIRDATA;
            // itemSub only differs from items in the WHTL branch with three or more rows.
            List<IOfficeList.REPAIRBean.REPAIRDATABean> itemSub = items;
            if ("WHTL".equals(schoolID)) {
                if (items.size() >= 3) {
                    itemSub = items.subList(0, 3);
                    repairAdapter.setItems(itemSub);
                } else {
                    repairAdapter.setItems(items);
                }
            } else {
                repairAdapter.setItems(items);
            }
            repairAdapter.setOnItemClickListener(new RepairAdapter.OnRepairItemClickListener() {
                @Override
                public void onItemClick(View view, IOfficeList.REPAIRBean.REPAIRDATABean item) {
                    // A row click opens the repair app under the section's id and name, but with
                    // the row's own LX and URL.
                    YDAPPInfo.DATABean openData = new YDAPPInfo.DATABean();
                    openData.setYYID(data.REPAIR.YYID);
                    openData.setLX(item.LX);
                    openData.setYYMC(data.REPAIR.YYMC);
                    openData.setURL(item.URL);
                    openApp(openData);
                }
            });
            // The "add" action opens the H5 activity directly on the ADDREPAIR URL. The bundle
            // keys "appInfo" and "h5" are the same ones the empty-state handler below uses.
            repairAdapter.setOnEmptyClickListener(new RepairEmptyAdapter.OnEmptyClickListener() {
                @Override
                public void onAddClick() {
                    AppInfo data2 = new YDAPPInfo.DATABean();
                    data2.setYYID(data.REPAIR.YYID);
                    data2.setLX(data.REPAIR.LX);
                    data2.setYYMC(data.REPAIR.YYMC);
                    data2.setURL(data.REPAIR.ADDREPAIR);
                    data2.setOPENAPPLICATION(data.REPAIR.OPENAPPLICATION);
                    Bundle b = new Bundle();
                    b.putSerializable("appInfo", data2);
                    b.putBoolean("h5", true);
                    IntentUtil.startActivity(getContext(), AppConstants.H5_ACTIVITY_NAME, b);
                }
            });
            // A 16dp bottom margin follows the repair rows.
            repairAdapter.setMargins(0, 0, 0, DensityUtil2.dpToPx(activity, 16.0F));
            virtualLayoutAdapter.addAdapter(repairAdapter);
        } else {
            // With no rows, WHTL schools get an empty view that has an add action, and other
            // schools get a static placeholder; both use view type 5.
            if ("WHTL".equals(UserInfoManager.getInstance().getSchoolId())) {
                RepairEmptyAdapter emptyAdapter = new RepairEmptyAdapter();
                emptyAdapter.setViewType(5);
                emptyAdapter.setOnEmptyClickListener(new RepairEmptyAdapter.OnEmptyClickListener() {
                    @Override
                    public void onAddClick() {
                        AppInfo data2 = new YDAPPInfo.DATABean();
                        data2.setYYID(data.REPAIR.YYID);
                        data2.setLX(data.REPAIR.LX);
                        data2.setYYMC(data.REPAIR.YYMC);
                        data2.setURL(data.REPAIR.ADDREPAIR);
                        data2.setOPENAPPLICATION(data.REPAIR.OPENAPPLICATION);
                        Bundle b = new Bundle();
                        b.putSerializable("appInfo", data2);
                        b.putBoolean("h5", true);
                        IntentUtil.startActivity(getContext(), AppConstants.H5_ACTIVITY_NAME, b);
                    }
                });
                virtualLayoutAdapter.addAdapter(emptyAdapter);
            } else {
                StaticLayoutAdapter emptyAdapter = new StaticLayoutAdapter(R.layout.mobile_campus_view_repaire_empty);
                emptyAdapter.setViewType(5);
                virtualLayoutAdapter.addAdapter(emptyAdapter);
            }
        }
    }

    /**
     * Adds the SWZX section from data.SWZX. The header opens that app, and the rows follow the
     * same "ydbg"-only click rule, with the same url and lx fallback, as the DAIYUE section.
     */
    private void addSwzxSection(DelegateAdapter virtualLayoutAdapter, final IOfficeList data) {
        if (data.SWZX == null)
            return;
        HeaderAdapter headerAdapter = new HeaderAdapter();
        headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_office_icon_todolist, data.SWZX.YYMC, "", true));
        headerAdapter.setOnHeaderClickListener(new HeaderAdapter.HeaderClickListener() {
            @Override
            public void onHeaderClick(View v) {
                YDAPPInfo.DATABean openData = new YDAPPInfo.DATABean();
                openData.setYYID(data.SWZX.YYID);
                openData.setYYMC(data.SWZX.YYMC);
                openData.setURL(data.SWZX.URL);
                openData.setLX(data.SWZX.LX);
                openApp(openData);
            }
        });
        headerAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        virtualLayoutAdapter.addAdapter(headerAdapter);
        List<IOfficeList.TODOBean.TODODATABean> todoData = data.SWZX.SWZXDATA;
        if (todoData != null && todoData.size() > 0) {
            TodoAdapter todoAdapter = new TodoAdapter(data.SWZX.TOTAL);
            todoAdapter.setData(data.SWZX.SWZXDATA);
            todoAdapter.setOnTodoItemClickListener(new TodoAdapter.OnTodoItemClickListener() {
                @Override
                public void onItemClick(View view, IOfficeList.TODOBean.TODODATABean item) {
                    String appid = item.appid;
                    if (!TextUtils.isEmpty(appid) && "ydbg".equals(appid)) {
                        YDAPPInfo.DATABean info = new YDAPPInfo.DATABean();
                        info.setYYID(data.SWZX.YYID);
                        info.setYYMC(data.SWZX.YYMC);
                        info.setURL(TextUtils.isEmpty(item.url) ? data.SWZX.URL : item.url);
                        info.setLX(TextUtils.isEmpty(item.lx) ? data.SWZX.LX : item.lx);
                        openApp(info);
                    } else {
                        showWarningToast("移动端暂不支持该流程，请移动到电脑端进行操作");
                    }
                }
            });
            todoAdapter.setMarginTop(8);
            virtualLayoutAdapter.addAdapter(todoAdapter);
        } else {
            StaticLayoutAdapter emptyAdapter = new StaticLayoutAdapter(R.layout.mobile_campus_view_todo_empty);
            emptyAdapter.setViewType(3);
            virtualLayoutAdapter.addAdapter(emptyAdapter);
        }
    }

    private void addTodoSection(DelegateAdapter virtualLayoutAdapter, final IOfficeList data) {
        if (data.TODO == null)
            return;
        HeaderAdapter headerAdapter = new HeaderAdapter();
        headerAdapter.setHeader(HeaderAdapter.buildHeader(R.mipmap.mobile_campus_office_icon_todolist, data.TODO.YYMC, "", true));
        headerAdapter.setOnHeaderClickListener(new HeaderAdapter.HeaderClickListener() {
            @Override
            public void onHeaderClick(View v) {
                YDAPPInfo.DATABean openData = new YDAPPInfo.DATABean();
                openData.setYYID(data.TODO.YYID);
                openData.setLX("1");
                openApp(openData);
            }
        });
        headerAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9.0F), 0, 0);
        virtualLayoutAdapter.addAdapter(headerAdapter);
        List<IOfficeList.TODOBean.TODODATABean> todoData = data.TODO.TODODATA;
        if (todoData != null && todoData.size() > 0) {
            TodoAdapter todoAdapter = new TodoAdapter(data.TODO.TOTAL);
            todoAdapter.setData(data.TODO.TODODATA);
            todoAdapter.setOnTodoItemClickListener(new TodoAdapter.OnTodoItemClickListener() {
                @Override
                public void onItemClick(View view, IOfficeList.TODOBean.TODODATABean item) {
                    String appid = item.appid;
                    if (!TextUtils.isEmpty(appid) && "ydbg".equals(appid)) {
                        StatReporterImpl.instance.recordPageView(data.TODO.YYID, "");
                        Bundle b = new Bundle();
                        b.putSerializable("mainBean", item);
                        b.putString("type", "db");
                        ((BaseActivity) activity).openActivityByNameForResult(activity, AppConstants.TODO_DETAIL_ACTIVITY, b, 3417);
                    } else {
                        showWarningToast("移动端暂不支持该流程，请移动到电脑端进行操作");
                    }
                }
            });
            todoAdapter.setMarginTop(2);
            virtualLayoutAdapter.addAdapter(todoAdapter);
        } else {
            StaticLayoutAdapter emptyAdapter = new StaticLayoutAdapter(R.layout.mobile_campus_view_todo_empty);
            emptyAdapter.setViewType(8);
            virtualLayoutAdapter.addAdapter(emptyAdapter);
        }
    }

    /**
     * A new callback is set on the loader before each request, so every load reports to a handler
     * that rebuilds this fragment's adapter.
     */
    private void loadData() {
        if (null == presenter) {
            return;
        }
        presenter.setOfficeListCallback(new JsonCallback<IOfficeList>(IOfficeList.class) {
            @Override
            public void onSuccess(String code, String message, String extra, IOfficeList response, Object object) {
                // A null response leaves the existing sections in place, and the finish handler
                // then decides the view state from that old content.
                if (null != response) {
                    populateAdapter(adapter, response);
                }
            }

            @Override
            public void onStart(Object object) {
                super.onStart(object);
                // A blocking loading dialog is shown while the request runs and is dismissed in
                // onFinish.
                DialogUtil.showLoading(activity, false);
            }

            @Override
            public void onFailure(String code, String message, String extra, Object object) {
                super.onFailure(code, message, extra, object);
                // On failure the server message is shown as a toast and the previous sections stay
                // on screen.
                showWarningToast(message);
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                // Stops both pull indicators, then shows the content view when any section rows
                // exist and the empty view when the adapter has no items.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (adapter.getItemCount() > 0) {
                    showContentView(multiStateView);
                } else {
                    showEmptyView(multiStateView);
                }

                DialogUtil.dismissLoading();
            }
        }).loadOfficeList();
    }

    /**
     * Opens the message detail screen with the channel, serial number, title and send time.
     * fromList also passes CONTENT and SENDBY, so the detail screen can show the body taken from
     * the list item.
     */
    private void openMessageDetail(IOfficeList.MESSAGEBean.MESSAGEDATABean message, boolean fromList) {
        Bundle b = new Bundle();
        b.putString("channelCode", message.channelCode);
        b.putString("xlh", String.valueOf(message.XLH));
        b.putString("title", message.TITLE);
        b.putString("SENDTIME", message.SENDTIME);
        if (fromList) {
            b.putString("CONTENT", message.CONTENT);
            b.putString("SENDBY", message.SENDBY);
        }
        ((BaseActivity) activity).openActivityByName((BaseActivity) activity, AppConstants.MESSAGE_DETAIL_ACTIVITY, b);
    }

    public IOfficeFragment() {
    }

    /**
     * The arguments bundle is empty; no values are passed through it.
     */
    public static IOfficeFragment newInstance() {
        IOfficeFragment fragment = new IOfficeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up the views, then wires a VirtualLayoutManager to a DelegateAdapter built on that
     * same manager, which lets each section's sub-adapter lay itself out. The list also gets its
     * own RecycledViewPool.
     */
    @Override
    public void initViews() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.common_refresh_lv);
        multiStateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        topImageView = (ImageView) findViewById(R.id.imgTop);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        adapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(adapter);

        // The loader is created last; because loadData returns while presenter is null, no load
        // can touch the views before they are set above.
        presenter = new MainDataLoader();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_office;
    }

    /**
     * Estimates how far the list has scrolled by assuming every item above is as tall as the first
     * visible one. For example, position 4 with a height of 200 and a top of -50 gives 4*200+50 =
     * 850. It returns 0 when there is no layout manager or no view at that position.
     */
    public int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            //获取可视的第一个view
            View topView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            if (topView == null) {
                return 0;
            }
            int itemHeight = topView.getHeight();
            return firstVisibleItemPosition * itemHeight - topView.getTop();
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    /**
     * Reloads each time the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Also reloads on every resume; together with onHiddenChanged and pull to refresh, a load can
     * start several times.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Pull to refresh simply reruns loadData, while load-more does nothing.
     */
    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only at the very top, so the back-to-top button
                // is hidden when a scroll state change finds the list there. The log records
                // whether the list is away from the top.
                boolean isTop = !recyclerView.canScrollVertically(-1);
                if (isTop) {
                    topImageView.setVisibility(View.GONE);
                }
                LogUtil.d(IOfficeFragment.class, String.valueOf(!isTop));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY = getScrollOffset();
                // The threshold is a third of the screen height; for example, a 1920px screen
                // shows the button once the estimated offset exceeds 640.
                int halfHeight = ScreenUtil.getScreenHeight(activity) / 3;
                if (scrollY > halfHeight) {
                    topImageView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Scrolls smoothly back to the first item; the scroll-state listener then hides the button
        // once the top is reached.
        topImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean shouldRestoreState(Bundle savedInstanceState) {
        return true;
    }
}
